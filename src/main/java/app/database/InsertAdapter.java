package app.database;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Base insert adapter that offers the possibility to reuse existing insert statements.
 * This avoids the cost to re-create prepared statements for each insert operation.
 *
 * @param <T> Type of Entity that the Adapter will handle
 */
public abstract class InsertAdapter<T> extends SharedStatement {

    public InsertAdapter(RoomDatabase provider) {
        super(provider);
    }

    /**
     * Binds all fields in the given entity to the statement.
     *
     * @param statement the SQLite statement
     * @param entity The entity which holds the information to insert
     */
    public abstract void bind(SupportSQLiteStatement statement, T entity);

    /**
     * Inserts a single entity.
     *
     * @param entity The entity to insert
     */
    public final void insertOne(T entity) {
        // Releasing in finally frees the shared statement even when bind or the insert throws.
        final SupportSQLiteStatement stmt = acquire();
        try {
            bind(stmt, entity);
            stmt.executeInsert();
        } finally {
            release(stmt);
        }
    }

    public final long insertAndGetId(T entity) {
        final long id;
        final SupportSQLiteStatement stmt = acquire();
        try {
            bind(stmt, entity);
            id = stmt.executeInsert();
        } finally {
            release(stmt);
        }

        return id;
    }


    public final List<Long> insertAll(Collection<? extends T> entities) {
        final SupportSQLiteStatement stmt = acquire();
        try {
            // One entry per entity, in iteration order. An empty collection returns an empty list
            // without executing anything.
            List<Long> result = new ArrayList<>(entities.size());
            int i = 0;
            for (T entity : entities) {
                bind(stmt, entity);
                // The same statement is reused for each entity, so bind must set every parameter.
                result.add(i++, stmt.executeInsert());
            }

            return result;
        } finally {
            release(stmt);
        }
    }
}
