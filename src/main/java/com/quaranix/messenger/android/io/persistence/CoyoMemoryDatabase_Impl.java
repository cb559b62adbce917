/*
 * Builds the Room database behind CoyoMemoryDatabase at schema version 1. On first creation it
 * creates the three tables, then Room's master table holding IDENTITY_HASH, and it drops the
 * tables by name when asked. On every open it keeps the database, starts invalidation tracking
 * over TABLES, then runs the registered callbacks. Each DAO accessor creates its DAO at most once,
 * under a lock on this instance; the three table DAOs are given this database.
 */
package com.quaranix.messenger.android.io.persistence;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.Set;

/** CoyoMemoryDatabase's implementation, as Room's generated one: schema version 1, the documents', pages' and apps' tables. */
public final class CoyoMemoryDatabase_Impl extends CoyoMemoryDatabase {
    /**
     * RoomOpenHelper gets this value as both the current and legacy identity hash and compares it
     * with the one stored in an existing file's master table when opening it.
     */
    static final String IDENTITY_HASH = "0e3a5c7b9d1f2e4a6c8b0d2f4a6c8e01";

    /**
     * Dropping, clearing and invalidation tracking all read this list, so a table added to
     * CREATE_TABLES but not here would be neither dropped, cleared nor tracked.
     */
    static final String[] TABLES = {"document_file", "page", "app"};

    /**
     * Each CREATE statement is taken from its DAO implementation class and runs in this order on
     * first creation.
     */
    static final String[] CREATE_TABLES = {app.attachments.dao.DocumentDaoImpl.CREATE_TABLE,
            app.attachments.dao.PageDaoImpl.CREATE_TABLE, app.attachments.dao.AppsDaoImpl.CREATE_TABLE};

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 passed to Delegate is the schema version; RoomOpenHelper calls createAllTables for
        // a new file and onOpen after each open.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                for (String _sql : CREATE_TABLES) {
                    _db.execSQL(_sql);
                }
                // The tables are created first, then the master table and its identity row, which
                // later opens check against.
                _db.execSQL(RoomMasterTable.CREATE_QUERY);
                _db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH));
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                for (String _table : TABLES) {
                    // IF EXISTS lets the drop run even when a table was never created.
                    _db.execSQL("DROP TABLE IF EXISTS `" + _table + "`");
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback _callback : mCallbacks) {
                        _callback.onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The open database is stored before the tracker and the user callbacks run.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback _callback : mCallbacks) {
                        _callback.onOpen(_db);
                    }
                }
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No views and no shadow tables are declared, so the tracker watches just the three TABLES
        // names.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), TABLES);
    }

    @Override
    public void clearAllTables() {
        // Room throws here when called on the main thread unless main-thread queries were allowed.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        for (String _table : TABLES) {
            // Rows go table by table with the schema kept; the statements run one after another,
            // not inside a transaction.
            _db.execSQL("DELETE FROM `" + _table + "`");
        }
    }

    private volatile app.attachments.dao.MemoryDatabaseDao _memoryDatabaseDao;

    @Override
    public app.attachments.dao.MemoryDatabaseDao memoryDatabaseDao() {
        // The volatile read skips the lock once the DAO exists; the second check under the lock
        // stops two threads that both saw null from each creating one.
        if (_memoryDatabaseDao == null) {
            synchronized (this) {
                if (_memoryDatabaseDao == null) {
                    _memoryDatabaseDao = new app.attachments.dao.MemoryDatabaseDao() {};
                }
            }
        }
        return _memoryDatabaseDao;
    }

    @Override
    public app.attachments.dao.MemoryDatabaseDao dao() {
        // Returns the same instance as memoryDatabaseDao(), so both names share one DAO.
        return memoryDatabaseDao();
    }

    private volatile app.attachments.dao.MemoryDaoStore _secondaryDao;

    @Override
    public app.attachments.dao.MemoryDaoStore secondaryDao() {
        if (_secondaryDao == null) {
            synchronized (this) {
                if (_secondaryDao == null) {
                    _secondaryDao = new app.attachments.dao.MemoryDaoStore() {};
                }
            }
        }
        return _secondaryDao;
    }

    private volatile app.attachments.dao.DocumentDao _documentDao;

    @Override
    public app.attachments.dao.DocumentDao documentDao() {
        if (_documentDao == null) {
            synchronized (this) {
                if (_documentDao == null) {
                    _documentDao = new app.attachments.dao.DocumentDaoImpl(this);
                }
            }
        }
        return _documentDao;
    }

    private volatile app.attachments.dao.PageDao _pageDao;

    @Override
    public app.attachments.dao.PageDao pageDao() {
        if (_pageDao == null) {
            synchronized (this) {
                if (_pageDao == null) {
                    _pageDao = new app.attachments.dao.PageDaoImpl(this);
                }
            }
        }
        return _pageDao;
    }

    private volatile app.attachments.dao.AppsDao _appsDao;

    @Override
    public app.attachments.dao.AppsDao appsDao() {
        if (_appsDao == null) {
            synchronized (this) {
                if (_appsDao == null) {
                    _appsDao = new app.attachments.dao.AppsDaoImpl(this);
                }
            }
        }
        return _appsDao;
    }
}
