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

/**
 * Reads and writes rows of the widget table. In both adapters, the parameter index numbers are
 * tied to the order of the `?` marks in their SQL text.
 */
public final class WidgetDao extends ChannelViewModel {
    public final DataConverters converters = new DataConverters();
    public final e1.y_2 database;
    public final e1.r_2<WidgetEntity> updateAdapter;
    public final e1.s_2<WidgetEntity> insertionAdapter;

    public WidgetDao(e1.y_2 __db) {
        this.database = __db;
        // Indexes 1 to 7 follow the column order of the INSERT text in b(). Reordering either side
        // alone gives columns each other's values. Under OR IGNORE, a row that breaks a constraint
        // is skipped instead of failing the call.
        this.insertionAdapter = new e1.s_2<WidgetEntity>(__db) {
            @Override
            public void d(i1.f_2 statement, WidgetEntity value) {
                if (value.id == null) {
                    statement.V(1);
                } else {
                    statement.K(1, value.id);
                }
                if (value.parentId == null) {
                    statement.V(2);
                } else {
                    statement.K(2, value.parentId);
                }
                if (value.parentType == null) {
                    statement.V(3);
                } else {
                    statement.K(3, value.parentType);
                }
                // the key column holds the enum constant's name
                WidgetParentType key = value.key;
                // Renaming a WidgetParentType constant changes the text written for new rows,
                // while rows already stored keep the old name.
                String _tmp = key == null ? null : key.name();
                if (_tmp == null) {
                    statement.V(4);
                } else {
                    statement.K(4, _tmp);
                }
                if (value.slot == null) {
                    statement.V(5);
                } else {
                    statement.K(5, value.slot);
                }
                // priority is a primitive int, so it has no null branch.
                statement.G0(6, value.priority);
                // When the converter yields null for the settings, the null branch is taken, as
                // for the other nullable fields.
                String _tmp_1 = WidgetDao.this.converters.serializeWidgetSettings(value.settings);
                if (_tmp_1 == null) {
                    statement.V(7);
                } else {
                    statement.K(7, _tmp_1);
                }
            }

            @Override
            public String b() {
                return "INSERT OR IGNORE INTO `widget` (`id`,`parentId`,`parentType`,`key`,`slot`,`priority`,`settings`) VALUES (?,?,?,?,?,?,?)";
            }
        };
        new AtomicBoolean(false);
        // Uses the same indexes 1 to 7 as the insert, plus index 8 for `WHERE id = ?`. Under OR
        // ABORT, a constraint violation stops the statement.
        this.updateAdapter = new e1.r_2<WidgetEntity>(__db) {
            @Override
            public void d(i1.f_2 statement, WidgetEntity value) {
                if (value.id == null) {
                    statement.V(1);
                } else {
                    statement.K(1, value.id);
                }
                if (value.parentId == null) {
                    statement.V(2);
                } else {
                    statement.K(2, value.parentId);
                }
                if (value.parentType == null) {
                    statement.V(3);
                } else {
                    statement.K(3, value.parentType);
                }
                // the key column holds the enum constant's name
                WidgetParentType key = value.key;
                String _tmp = key == null ? null : key.name();
                if (_tmp == null) {
                    statement.V(4);
                } else {
                    statement.K(4, _tmp);
                }
                if (value.slot == null) {
                    statement.V(5);
                } else {
                    statement.K(5, value.slot);
                }
                statement.G0(6, value.priority);
                String _tmp_1 = WidgetDao.this.converters.serializeWidgetSettings(value.settings);
                if (_tmp_1 == null) {
                    statement.V(7);
                } else {
                    statement.K(7, _tmp_1);
                }
                // Index 8 takes the same value.id as index 1. The row is matched by the id it
                // sets, so an update never moves a row to a new id, and an entity with no stored
                // row matches nothing.
                if (value.id == null) {
                    statement.V(8);
                } else {
                    statement.K(8, value.id);
                }
            }

            @Override
            public String b() {
                return "UPDATE OR ABORT `widget` SET `id` = ?,`parentId` = ?,`parentType` = ?,`key` = ?,`slot` = ?,`priority` = ?,`settings` = ? WHERE `id` = ?";
            }
        };
        new AtomicBoolean(false);
    }

    /**
     * n() sits after the write inside try, so it runs only when the write returns without
     * throwing. j() in finally runs on every path. The writes below follow the same pattern.
     */
    @Override
    public long insertAndReturnId(final WidgetEntity entity) {
        this.database.b();
        this.database.a();
        this.database.i();
        try {
            long _result = this.insertionAdapter.f(entity);
            this.database.n();
            return _result;
        } finally {
            this.database.j();
        }
    }

    @Override
    public List<Long> insertAll(List<? extends WidgetEntity> entities) {
        this.database.b();
        this.database.a();
        this.database.i();
        try {
            List<Long> _result = this.insertionAdapter.g(entities);
            this.database.n();
            return _result;
        } finally {
            this.database.j();
        }
    }

    @Override
    public void update(final WidgetEntity entity) {
        this.database.b();
        this.database.a();
        this.database.i();
        try {
            this.updateAdapter.e(entity);
            this.database.n();
        } finally {
            this.database.j();
        }
    }

    @Override
    public void updateAll(List<? extends WidgetEntity> entities) {
        this.database.b();
        this.database.a();
        this.database.i();
        try {
            this.updateAdapter.f(entities);
            this.database.n();
        } finally {
            this.database.j();
        }
    }

    /**
     * Delegates to the parent's upsertAll and returns the same list instance it was given, so no
     * ids or stored values are read back into it.
     */
    @Override
    public List<WidgetEntity> upsertAll(final List<? extends WidgetEntity> entities) {
        this.database.a();
        this.database.i();
        try {
            super.upsertAll(entities);
            this.database.n();
            return (List<WidgetEntity>) entities;
        } finally {
            this.database.j();
        }
    }

    /**
     * Reads only the first matching row. When nothing matches, the result is null.
     */
    @Override
    public Object findById(final String id, ue.d_2<? super WidgetEntity> continuation) {
        final e1.b0_2 _statement = e1.b0_2.u("SELECT * FROM widget WHERE id = ?", 1);
        if (id == null) {
            _statement.V(1);
        } else {
            _statement.K(1, id);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return e1.o_2.b(this.database, false, _cancellationSignal, new Callable<WidgetEntity>() {
            @Override
            public WidgetEntity call() throws Exception {
                WidgetEntity _result = null;
                Cursor _cursor = h1.c_2.c(WidgetDao.this.database, _statement, false, null);
                try {
                    int _cursorIndexOfId = h1.b_2.b(_cursor, "id");
                    int _cursorIndexOfParentId = h1.b_2.b(_cursor, "parentId");
                    int _cursorIndexOfParentType = h1.b_2.b(_cursor, "parentType");
                    int _cursorIndexOfKey = h1.b_2.b(_cursor, "key");
                    int _cursorIndexOfSlot = h1.b_2.b(_cursor, "slot");
                    int _cursorIndexOfPriority = h1.b_2.b(_cursor, "priority");
                    int _cursorIndexOfSettings = h1.b_2.b(_cursor, "settings");
                    if (_cursor.moveToFirst()) {
                        String _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
                        String _tmpParentId = _cursor.isNull(_cursorIndexOfParentId) ? null : _cursor.getString(_cursorIndexOfParentId);
                        String _tmpParentType = _cursor.isNull(_cursorIndexOfParentType) ? null : _cursor.getString(_cursorIndexOfParentType);
                        String _tmp = _cursor.isNull(_cursorIndexOfKey) ? null : _cursor.getString(_cursorIndexOfKey);
                        WidgetParentType _tmpKey = WidgetDao.this.converters.parseParentType(_tmp);
                        String _tmpSlot = _cursor.isNull(_cursorIndexOfSlot) ? null : _cursor.getString(_cursorIndexOfSlot);
                        // priority is read with no null check, unlike the nullable text columns.
                        int _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
                        String _tmp_1 = _cursor.isNull(_cursorIndexOfSettings) ? null : _cursor.getString(_cursorIndexOfSettings);
                        WidgetSettings _tmpSettings = WidgetDao.this.converters.parseWidgetSettings(_tmp_1);
                        _result = new WidgetEntity(_tmpId, _tmpParentId, _tmpParentType, _tmpKey, _tmpSlot, _tmpPriority, _tmpSettings);
                    }
                    return _result;
                } finally {
                    // Closing the cursor and calling c0() both sit in finally, so they run even
                    // when a converter throws while mapping.
                    _cursor.close();
                    _statement.c0();
                }
            }
        }, continuation);
    }

    /**
     * Returns every matching row in cursor order. No match gives an empty list, never null.
     */
    @Override
    public Object findByParentId(final String parentId, ue.d_2<? super List<WidgetEntity>> continuation) {
        final e1.b0_2 _statement = e1.b0_2.u("SELECT * FROM widget WHERE parentId = ?", 1);
        if (parentId == null) {
            _statement.V(1);
        } else {
            _statement.K(1, parentId);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return e1.o_2.b(this.database, false, _cancellationSignal, new Callable<List<WidgetEntity>>() {
            @Override
            public List<WidgetEntity> call() throws Exception {
                Cursor _cursor = h1.c_2.c(WidgetDao.this.database, _statement, false, null);
                try {
                    int _cursorIndexOfId = h1.b_2.b(_cursor, "id");
                    int _cursorIndexOfParentId = h1.b_2.b(_cursor, "parentId");
                    int _cursorIndexOfParentType = h1.b_2.b(_cursor, "parentType");
                    int _cursorIndexOfKey = h1.b_2.b(_cursor, "key");
                    int _cursorIndexOfSlot = h1.b_2.b(_cursor, "slot");
                    int _cursorIndexOfPriority = h1.b_2.b(_cursor, "priority");
                    int _cursorIndexOfSettings = h1.b_2.b(_cursor, "settings");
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
                        WidgetEntity _item = new WidgetEntity(_tmpId, _tmpParentId, _tmpParentType, _tmpKey, _tmpSlot, _tmpPriority, _tmpSettings);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.c0();
                }
            }
        }, continuation);
    }
}
