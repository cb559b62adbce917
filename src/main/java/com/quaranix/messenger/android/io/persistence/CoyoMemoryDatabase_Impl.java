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

/** CoyoMemoryDatabase's implementation, as Room's generated one: schema version 1, no tables yet. */
public final class CoyoMemoryDatabase_Impl extends CoyoMemoryDatabase {
    static final String IDENTITY_HASH = "0e3a5c7b9d1f2e4a6c8b0d2f4a6c8e01";

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL(RoomMasterTable.CREATE_QUERY);
                _db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH));
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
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
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0));
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
    }

    private volatile app.attachments.dao.MemoryDatabaseDao _memoryDatabaseDao;

    @Override
    public app.attachments.dao.MemoryDatabaseDao memoryDatabaseDao() {
        if (_memoryDatabaseDao == null) {
            synchronized (this) {
                if (_memoryDatabaseDao == null) {
                    _memoryDatabaseDao = new app.attachments.dao.MemoryDatabaseDao() {};
                }
            }
        }
        return _memoryDatabaseDao;
    }

    private volatile app.attachments.dao.DatabaseDao _dao;

    @Override
    public app.attachments.dao.DatabaseDao dao() {
        if (_dao == null) {
            synchronized (this) {
                if (_dao == null) {
                    _dao = new app.attachments.dao.DatabaseDao() {};
                }
            }
        }
        return _dao;
    }

    private volatile app.attachments.dao.SecondaryDatabaseDao _secondaryDao;

    @Override
    public app.attachments.dao.SecondaryDatabaseDao secondaryDao() {
        if (_secondaryDao == null) {
            synchronized (this) {
                if (_secondaryDao == null) {
                    _secondaryDao = new app.attachments.dao.SecondaryDatabaseDao() {};
                }
            }
        }
        return _secondaryDao;
    }
}
