package app.database;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Keeps one compiled statement that is handed out while nobody else holds it.
 * A caller that finds it in use gets a freshly compiled statement instead.
 */
public abstract class SharedStatement {

    public final RoomDatabase provider;
    public final AtomicBoolean lock = new AtomicBoolean(false);
    public volatile SupportSQLiteStatement statement;

    public SharedStatement(RoomDatabase provider) {
        this.provider = provider;
    }

    /**
     * Only the caller that flips lock from false to true gets the cached statement, which is
     * compiled on first use. Concurrent callers each get a newly compiled one.
     */
    public SupportSQLiteStatement acquire() {
        provider.assertNotMainThread();
        return lock.compareAndSet(false, true)
                ? (statement == null ? (statement = provider.compileStatement(createSql())) : statement)
                : provider.compileStatement(createSql());
    }

    /**
     * Only releasing the cached statement clears lock. A freshly compiled statement is just
     * dropped here.
     */
    public void release(SupportSQLiteStatement statement) {
        if (statement == this.statement) {
            lock.set(false);
        }
    }

    /**
     * Returns the sql of the statement executed by this adapter
     */
    public abstract String createSql();
}
