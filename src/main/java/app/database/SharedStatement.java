package app.database;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Keeps one compiled statement that is handed out while nobody else holds it.
 * A caller that finds it in use gets a freshly compiled statement instead.
 */
public abstract class SharedStatement {

    public final ConnectionPool provider;
    public final AtomicBoolean inUse = new AtomicBoolean(false);
    public volatile SupportSQLiteStatement cached;

    public SharedStatement(ConnectionPool provider) {
        this.provider = provider;
    }

    /**
     * Only the caller that flips inUse from false to true gets the cached statement, which is
     * compiled on first use. Concurrent callers each get a newly compiled one.
     */
    public SupportSQLiteStatement acquire() {
        provider.checkAccess();
        return inUse.compareAndSet(false, true)
                ? (cached == null ? (cached = provider.compileStatement(createSql())) : cached)
                : provider.compileStatement(createSql());
    }

    /**
     * Only releasing the cached statement clears inUse. A freshly compiled statement is just
     * dropped here.
     */
    public void release(SupportSQLiteStatement statement) {
        if (statement == cached) {
            inUse.set(false);
        }
    }

    /**
     * Returns the sql of the statement executed by this adapter
     */
    public abstract String createSql();
}
