/*
 * Forwards the name and write-ahead-logging calls of SupportSQLiteOpenHelper to delegate, and
 * exposes delegate through HasDatabase.database(). delegate is a plain public field that starts as
 * null, so it must be assigned before these calls.
 */
package app.database;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Objects;

public abstract class DelegatingDatabase implements SupportSQLiteOpenHelper, HasDatabase {

    public SupportSQLiteOpenHelper delegate;
    public DelegatingTransaction transaction;

    @Override
    public SupportSQLiteOpenHelper database() {
        return delegate;
    }


    @Override
    public SupportSQLiteDatabase getWritableDatabase() {
        Objects.requireNonNull(transaction);
        throw null;
    }


    @Override
    public String getDatabaseName() {
        // Reads delegate with no null check.
        return delegate.getDatabaseName();
    }


    @Override
    public void close() {
        throw null;
    }

    @Override
    public void setWriteAheadLoggingEnabled(boolean enabled) {
        delegate.setWriteAheadLoggingEnabled(enabled);
    }

    public abstract static class DelegatingTransaction implements SupportSQLiteDatabase {

    }

    /**
     * Carries only the sql text and a list of bound arguments; subclasses supply the
     * SupportSQLiteStatement methods.
     */
    public abstract static class DelegatingStatement implements SupportSQLiteStatement {

        public ArrayList<Object> bindArgs;
        public String sql;
    }
}
