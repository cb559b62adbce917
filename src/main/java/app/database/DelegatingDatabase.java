package app.database;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Forwards name and write-ahead-logging calls to delegate, so delegate must be set before those
 * are used. database() returns that same delegate.
 */
public final class DelegatingDatabase implements SupportSQLiteOpenHelper, HasDatabase {

    public SupportSQLiteOpenHelper delegate;
    public DelegatingTransaction transaction;

    @Override
    public SupportSQLiteOpenHelper database() {
        return delegate;
    }


    @Override
    public SupportSQLiteDatabase g1() {
        Objects.requireNonNull(transaction);
        throw null;
    }


    @Override
    public String getDatabaseName() {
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

    public static final class DelegatingTransaction implements SupportSQLiteDatabase {

    }

    public static class DelegatingStatement implements SupportSQLiteStatement {

        public ArrayList<Object> bindArgs;
        public String sql;
    }
}
