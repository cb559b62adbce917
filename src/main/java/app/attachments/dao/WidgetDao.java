/*
 * Stores and loads widget rows through Room. The constructor builds two statement adapters that
 * bind an entity's seven fields to an INSERT OR IGNORE and to an UPDATE OR ABORT keyed on id. Each
 * write method wraps one adapter call, or the parent's upsertAll, in its own transaction and
 * rejects main-thread calls. The two finders bind one argument, run a SELECT through
 * CoroutinesRoom.execute and map the rows back into WidgetEntity. The key travels as an enum name
 * and settings as a string, both handled by one shared converters instance.
 */
package app.attachments.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.chat.message.DataConverters;
import com.quaranix.messenger.android.io.persistence.data.WidgetParentType;
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings;
import entity.WidgetEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class WidgetDao extends AbstractWidgetDao {
    /**
     * A single instance serves both adapters and both finders. Settings written by
     * serializeWidgetSettings are therefore read back by parseWidgetSettings on the same object.
     */
    public final DataConverters converters = new DataConverters();
    /**
     * Every write and every query in this class goes through this database. It is set once in the
     * constructor.
     */
    public final androidx.room.RoomDatabase database;
    /**
     * Binds eight values: the seven columns, then the id again for the WHERE clause.
     */
    public final androidx.room.EntityDeletionOrUpdateAdapter<WidgetEntity> updateAdapter;
    /**
     * Binds the seven columns for INSERT OR IGNORE and supplies the row ids returned by the insert
     * methods.
     */
    public final androidx.room.EntityInsertionAdapter<WidgetEntity> insertionAdapter;

    public WidgetDao(androidx.room.RoomDatabase __db) {
        this.database = __db;
        // Indexes 1 to 7 follow the column order of the INSERT text in createQuery(). Reordering either side
        // alone gives columns each other's values. Under OR IGNORE, a row that breaks a constraint
        // is skipped instead of failing the call.
        this.insertionAdapter = new androidx.room.EntityInsertionAdapter<WidgetEntity>(__db) {
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, WidgetEntity value) {
                // bindString only ever receives non-null values here; a null field is bound
                // through bindNull instead.
                if (value.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.id);
                }
                if (value.parentId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.parentId);
                }
                if (value.parentType == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.parentType);
                }
                // the key column holds the enum constant's name
                WidgetParentType key = value.key;
                String _tmp = key == null ? null : key.name();
                if (_tmp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _tmp);
                }
                if (value.slot == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.slot);
                }
                // priority is a primitive int, widened to long for binding, so it is never NULL in
                // the row.
                statement.bindLong(6, value.priority);
                // The converter's result, null included, decides whether index 7 gets bindNull or
                // bindString.
                String _tmp_1 = WidgetDao.this.converters.serializeWidgetSettings(value.settings);
                if (_tmp_1 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, _tmp_1);
                }
            }

            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `widget` (`id`,`parentId`,`parentType`,`key`,`slot`,`priority`,`settings`) VALUES (?,?,?,?,?,?,?)";
            }
        };
        new AtomicBoolean(false);
        // Column order and index meanings match the insert adapter for indexes 1 to 7. Under OR
        // ABORT a constraint violation throws, so the caller's transaction is never marked
        // successful.
        this.updateAdapter = new androidx.room.EntityDeletionOrUpdateAdapter<WidgetEntity>(__db) {
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, WidgetEntity value) {
                if (value.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.id);
                }
                if (value.parentId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.parentId);
                }
                if (value.parentType == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.parentType);
                }
                // the key column holds the enum constant's name
                WidgetParentType key = value.key;
                String _tmp = key == null ? null : key.name();
                if (_tmp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _tmp);
                }
                if (value.slot == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.slot);
                }
                statement.bindLong(6, value.priority);
                String _tmp_1 = WidgetDao.this.converters.serializeWidgetSettings(value.settings);
                if (_tmp_1 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, _tmp_1);
                }
                // Index 8 feeds WHERE `id` = ?, so the row changed is the one whose id equals the
                // entity's own id. A null id binds NULL, and `id` = NULL matches no row.
                if (value.id == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.id);
                }
            }

            @Override
            public String createQuery() {
                // SET writes id with the same value the WHERE clause matches on, so the row keeps
                // its key.
                return "UPDATE OR ABORT `widget` SET `id` = ?,`parentId` = ?,`parentType` = ?,`key` = ?,`slot` = ?,`priority` = ?,`settings` = ? WHERE `id` = ?";
            }
        };
        new AtomicBoolean(false);
    }

    /**
     * setTransactionSuccessful() sits after the write inside try, so it runs only when the write returns without
     * throwing. endTransaction() in finally runs on every path. The writes below follow the same pattern.
     */
    @Override
    public long insertAndReturnId(final WidgetEntity entity) {
        // Both checks run before any transaction opens. They reject a call made inside a
        // suspending transaction, and a call on the main thread unless the database was built to
        // allow it.
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // SQLite reports -1 here when OR IGNORE skips the row, for example when its id already
            // exists.
            long _result = this.insertionAdapter.insertAndReturnId(entity);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<Long> insertAll(List<? extends WidgetEntity> entities) {
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // Returns one id per entity, in list order; a skipped row shows as -1 in its slot.
            // Every insert shares one transaction, so an exception on any element rolls back the
            // ones before it.
            List<Long> _result = this.insertionAdapter.insertAndReturnIdsList(entities);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void update(final WidgetEntity entity) {
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // handle returns the number of rows changed, and that number is dropped here. An
            // entity whose id matches no row changes nothing and raises no error.
            this.updateAdapter.handle(entity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void updateAll(List<? extends WidgetEntity> entities) {
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // Each entity is updated in turn inside one transaction, so an OR ABORT failure on a
            // later element also undoes the earlier ones.
            this.updateAdapter.handleMultiple(entities);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<WidgetEntity> upsertAll(final List<? extends WidgetEntity> entities) {
        // Whatever super.upsertAll writes runs inside this one transaction and commits or rolls
        // back as a unit.
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            super.upsertAll(entities);
            this.database.setTransactionSuccessful();
            // Returns the list that was passed in, cast to List<WidgetEntity>, not rows read back
            // from the table.
            return (List<WidgetEntity>) entities;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public Object findById(final String id, kotlin.coroutines.Continuation<? super WidgetEntity> continuation) {
        // acquire takes a pooled query object sized for one argument; the release in finally
        // returns it to the pool.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM widget WHERE id = ?", 1);
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, id);
        }
        // CoroutinesRoom.execute uses this signal to interrupt the query when the calling
        // coroutine is cancelled.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // false means the read runs outside a transaction. The Object returned is what a suspend
        // call gives a Java caller: either the result or the suspension marker, with the value
        // arriving later through continuation.
        return androidx.room.CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<WidgetEntity>() {
            @Override
            public WidgetEntity call() throws Exception {
                WidgetEntity _result = null;
                Cursor _cursor = androidx.room.util.DBUtil.query(WidgetDao.this.database, _statement, false, null);
                try {
                    int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfParentId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
                    int _cursorIndexOfParentType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "parentType");
                    int _cursorIndexOfKey = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "key");
                    int _cursorIndexOfSlot = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "slot");
                    int _cursorIndexOfPriority = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
                    int _cursorIndexOfSettings = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "settings");
                    // Only the first row is mapped. With no match, null is returned, and any
                    // further rows with the same id are ignored.
                    if (_cursor.moveToFirst()) {
                        String _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
                        String _tmpParentId = _cursor.isNull(_cursorIndexOfParentId) ? null : _cursor.getString(_cursorIndexOfParentId);
                        String _tmpParentType = _cursor.isNull(_cursorIndexOfParentType) ? null : _cursor.getString(_cursorIndexOfParentType);
                        String _tmp = _cursor.isNull(_cursorIndexOfKey) ? null : _cursor.getString(_cursorIndexOfKey);
                        // parseParentType is the counterpart of the key.name() written by the
                        // adapters.
                        WidgetParentType _tmpKey = WidgetDao.this.converters.parseParentType(_tmp);
                        String _tmpSlot = _cursor.isNull(_cursorIndexOfSlot) ? null : _cursor.getString(_cursorIndexOfSlot);
                        // priority is read as a primitive int, with no null branch.
                        int _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
                        String _tmp_1 = _cursor.isNull(_cursorIndexOfSettings) ? null : _cursor.getString(_cursorIndexOfSettings);
                        WidgetSettings _tmpSettings = WidgetDao.this.converters.parseWidgetSettings(_tmp_1);
                        _result = new WidgetEntity(_tmpId, _tmpParentId, _tmpParentType, _tmpKey, _tmpSlot, _tmpPriority, _tmpSettings);
                    }
                    return _result;
                } finally {
                    // Closing the cursor and calling release() both sit in finally, so they run even
                    // when a converter throws while mapping.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object findByParentId(final String parentId, kotlin.coroutines.Continuation<? super List<WidgetEntity>> continuation) {
        // A null parentId binds NULL, and since `parentId` = NULL matches nothing, that call
        // yields an empty list.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM widget WHERE parentId = ?", 1);
        if (parentId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, parentId);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return androidx.room.CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<List<WidgetEntity>>() {
            @Override
            public List<WidgetEntity> call() throws Exception {
                Cursor _cursor = androidx.room.util.DBUtil.query(WidgetDao.this.database, _statement, false, null);
                try {
                    int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfParentId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
                    int _cursorIndexOfParentType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "parentType");
                    int _cursorIndexOfKey = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "key");
                    int _cursorIndexOfSlot = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "slot");
                    int _cursorIndexOfPriority = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
                    int _cursorIndexOfSettings = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "settings");
                    // The list is sized to the match count and filled in the order SQLite returns
                    // rows, since the query has no ORDER BY.
                    List<WidgetEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
                        String _tmpParentId = _cursor.isNull(_cursorIndexOfParentId) ? null : _cursor.getString(_cursorIndexOfParentId);
                        String _tmpParentType = _cursor.isNull(_cursorIndexOfParentType) ? null : _cursor.getString(_cursorIndexOfParentType);
                        String _tmp = _cursor.isNull(_cursorIndexOfKey) ? null : _cursor.getString(_cursorIndexOfKey);
                        WidgetParentType _tmpKey = WidgetDao.this.converters.parseParentType(_tmp);
                        String _tmpSlot = _cursor.isNull(_cursorIndexOfSlot) ? null : _cursor.getString(_cursorIndexOfSlot);
                        int _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
                        String _tmp_1 = _cursor.isNull(_cursorIndexOfSettings) ? null : _cursor.getString(_cursorIndexOfSettings);
                        WidgetSettings _tmpSettings = WidgetDao.this.converters.parseWidgetSettings(_tmp_1);
                        // Each row is built the same way as in findById: the key goes through
                        // parseParentType and the settings through parseWidgetSettings.
                        WidgetEntity _item = new WidgetEntity(_tmpId, _tmpParentId, _tmpParentType, _tmpKey, _tmpSlot, _tmpPriority, _tmpSettings);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed and the query released on every path, including when a
                    // converter throws partway through the rows.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }
}
