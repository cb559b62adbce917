/*
 * Implements SupportSQLiteProgram by writing each bind call straight into the arrays of the
 * wrapped ReusableStatement, using the same tags as that class's own bind methods. The values
 * therefore land where its bindTo reads them. An index above the statement's capacity throws
 * ArrayIndexOutOfBoundsException.
 */
package app.database;

import androidx.sqlite.db.SupportSQLiteProgram;

/**
 * Writes bound arguments into the arrays of a ReusableStatement.
 */
public class StatementBinder implements SupportSQLiteProgram {

    public final ReusableStatement statement;

    public StatementBinder(ReusableStatement statement) {
        this.statement = statement;
    }

    @Override
    public void bindDouble(int i, double d) {
        statement.types[i] = 3;
        statement.doubles[i] = d;
    }

    @Override
    public void bindLong(int i, long l) {
        statement.types[i] = 2;
        statement.longs[i] = l;
    }

    @Override
    public void bindString(int i, String str) {
        statement.types[i] = 4;
        statement.strings[i] = str;
    }

    @Override
    public void bindBlob(int i, byte[] bytes) {
        statement.types[i] = 5;
        statement.blobs[i] = bytes;
    }

    @Override
    public void bindNull(int i) {
        statement.types[i] = 1;
    }

    @Override
    public void clearBindings() {
        // Clears the wrapped statement's slots, not any copy.
        statement.clearBindings();
    }

    @Override
    public void close() { }
}
