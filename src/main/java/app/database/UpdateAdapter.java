package app.database;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Base Update Adapter that offers the possibility to reuse existing update statements.
 *
 * @param <T> Type of Entity that the Adapter will handle
 */
public abstract class UpdateAdapter<T> extends SharedStatement {

    public UpdateAdapter(RoomDatabase provider) {
        super(provider);
    }

    /**
     * Binds all fields in the given entity to the statement.
     *
     * @param statement the SQLite statement
     * @param entity The entity which holds the information to bind into the statement
     */
    public abstract void bind(SupportSQLiteStatement statement, T entity);

    /**
     * Updates a single entity.
     *
     * @param entity The entity to update
     * @return The number of affected rows
     */
    public final int updateOne(T entity) {
        final int result;
        // Releasing in finally keeps the cached statement from staying marked in use when bind or
        // execute throws.
        final SupportSQLiteStatement stmt = acquire();
        try {
            bind(stmt, entity);
            result = stmt.executeUpdateDelete();
        } finally {
            release(stmt);
        }
        return result;
    }

    /**
     * Updates a set of entities.
     *
     * @param entities to be updated
     * @return The number of affected rows
     */
    public final int updateAll(Iterable<? extends T> entities) {
        int modCount = 0;
        final SupportSQLiteStatement stmt = acquire();
        try {
            // One statement is rebound for each entity, so bind must set every parameter. An empty
            // iterable returns 0.
            for (T entity : entities) {
                bind(stmt, entity);
                modCount += stmt.executeUpdateDelete();
            }
        } finally {
            release(stmt);
        }

        return modCount;
    }
}
