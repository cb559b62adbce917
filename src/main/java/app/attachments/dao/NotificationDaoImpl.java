package app.attachments.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.chat.message.DataConverters;
import app.entity.Notification;
import com.quaranix.messenger.android.io.model.receive.NotificationAuthorResponse;
import com.quaranix.messenger.android.io.model.receive.NotificationMessageArgumentsResponse;
import com.quaranix.messenger.android.io.model.receive.NotificationTargetResponse;
import app.database.b0_2;
import app.database.c0_2;
import app.database.r_2;
import app.database.s_2;
import app.database.y_2;
import h1.c_2;
import i1.f_2;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Binds Notification fields to SQL on the `notification` table. Every write follows one order: a()
 * and i() on the database, then the statement, then n() only if the statement returned without
 * throwing, then j() in a finally block so it runs on both paths.
 */
public final class NotificationDaoImpl extends NotificationDao {
    public final y_2 __db;
    public final s_2<Notification> __insertionAdapterOfNotification;
    public final r_2<Notification> __updateAdapterOfNotification;
    public final DataConverters __converters = new DataConverters();
    public final c0_2 __preparedStmtOfDeleteAll;
    public final c0_2 __preparedStmtOfDeleteByTargetAndTypeBefore;
    public final c0_2 __preparedStmtOfDeleteByTypeBefore;
    public final c0_2 __preparedStmtOfMarkAllClicked;
    public final c0_2 __preparedStmtOfMarkAllSeen;

    public NotificationDaoImpl(y_2 __db) {
        this.__db = __db;
        // Slots 1 to 12 follow the column list in order. Adding or moving a column means moving
        // every index after it, in both this adapter and the update adapter.
        this.__insertionAdapterOfNotification = new s_2<Notification>(__db) {
            @Override
            public String b() {
                // OR IGNORE skips a row whose key already exists instead of failing. upsert relies
                // on this to tell a new row from a duplicate.
                return "INSERT OR IGNORE INTO `notification` (`id`,`author`,`messageKey`,`messageArguments`,`category`,`clicked`,`seen`,`created`,`excerpt`,`typeName`,`targetId`,`target`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void d(f_2 stmt, Notification value) {
                if (value.id == null) {
                    stmt.V(1);
                } else {
                    stmt.K(1, value.id);
                }
                NotificationAuthorResponse author = value.author;
                // author, messageArguments and target are stored as the text their adapter
                // produces. A null object and a null adapter result both end up as SQL NULL.
                String _tmp = author == null ? null : NotificationDaoImpl.this.__converters.notificationAuthorAdapter.e(author);
                if (_tmp == null) {
                    stmt.V(2);
                } else {
                    stmt.K(2, _tmp);
                }
                if (value.messageKey == null) {
                    stmt.V(3);
                } else {
                    stmt.K(3, value.messageKey);
                }
                NotificationMessageArgumentsResponse messageArguments = value.messageArguments;
                String _tmp2 = messageArguments == null ? null : NotificationDaoImpl.this.__converters.notificationMessageArgumentsAdapter.e(messageArguments);
                if (_tmp2 == null) {
                    stmt.V(4);
                } else {
                    stmt.K(4, _tmp2);
                }
                if (value.category == null) {
                    stmt.V(5);
                } else {
                    stmt.K(5, value.category);
                }
                // Booleans are stored as 1 or 0 and never as NULL, so the `seen = 0` test in
                // observeHasUnseen matches every unseen row.
                stmt.G0(6, (long) (value.clicked ? 1 : 0));
                stmt.G0(7, (long) (value.seen ? 1 : 0));
                stmt.G0(8, value.created);
                if (value.excerpt == null) {
                    stmt.V(9);
                } else {
                    stmt.K(9, value.excerpt);
                }
                if (value.typeName == null) {
                    stmt.V(10);
                } else {
                    stmt.K(10, value.typeName);
                }
                if (value.targetId == null) {
                    stmt.V(11);
                } else {
                    stmt.K(11, value.targetId);
                }
                NotificationTargetResponse target = value.target;
                String _tmp3 = target == null ? null : NotificationDaoImpl.this.__converters.notificationTargetAdapter.e(target);
                if (_tmp3 == null) {
                    stmt.V(12);
                } else {
                    stmt.K(12, _tmp3);
                }
            }
        };
        new AtomicBoolean(false);
        // Uses the same field order as the insert, plus the id bound a second time into slot 13
        // for the WHERE clause.
        this.__updateAdapterOfNotification = new r_2<Notification>(__db) {
            @Override
            public String b() {
                // id is written back onto itself, so the row keeps its key. A null id turns the
                // filter into `id = NULL`, which is never true in SQL, so no row is updated.
                return "UPDATE OR ABORT `notification` SET `id` = ?,`author` = ?,`messageKey` = ?,`messageArguments` = ?,`category` = ?,`clicked` = ?,`seen` = ?,`created` = ?,`excerpt` = ?,`typeName` = ?,`targetId` = ?,`target` = ? WHERE `id` = ?";
            }

            @Override
            public void d(f_2 stmt, Notification value) {
                if (value.id == null) {
                    stmt.V(1);
                } else {
                    stmt.K(1, value.id);
                }
                NotificationAuthorResponse author = value.author;
                String _tmp = author == null ? null : NotificationDaoImpl.this.__converters.notificationAuthorAdapter.e(author);
                if (_tmp == null) {
                    stmt.V(2);
                } else {
                    stmt.K(2, _tmp);
                }
                if (value.messageKey == null) {
                    stmt.V(3);
                } else {
                    stmt.K(3, value.messageKey);
                }
                NotificationMessageArgumentsResponse messageArguments = value.messageArguments;
                String _tmp2 = messageArguments == null ? null : NotificationDaoImpl.this.__converters.notificationMessageArgumentsAdapter.e(messageArguments);
                if (_tmp2 == null) {
                    stmt.V(4);
                } else {
                    stmt.K(4, _tmp2);
                }
                if (value.category == null) {
                    stmt.V(5);
                } else {
                    stmt.K(5, value.category);
                }
                stmt.G0(6, (long) (value.clicked ? 1 : 0));
                stmt.G0(7, (long) (value.seen ? 1 : 0));
                stmt.G0(8, value.created);
                if (value.excerpt == null) {
                    stmt.V(9);
                } else {
                    stmt.K(9, value.excerpt);
                }
                if (value.typeName == null) {
                    stmt.V(10);
                } else {
                    stmt.K(10, value.typeName);
                }
                if (value.targetId == null) {
                    stmt.V(11);
                } else {
                    stmt.K(11, value.targetId);
                }
                NotificationTargetResponse target = value.target;
                String _tmp3 = target == null ? null : NotificationDaoImpl.this.__converters.notificationTargetAdapter.e(target);
                if (_tmp3 == null) {
                    stmt.V(12);
                } else {
                    stmt.K(12, _tmp3);
                }
                // Slot 13 feeds the WHERE clause. It reads value.id just as slot 1 does, so the
                // SET and the match always agree.
                if (value.id == null) {
                    stmt.V(13);
                } else {
                    stmt.K(13, value.id);
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new c0_2(__db) {
            @Override
            public String b() {
                return "DELETE FROM notification";
            }
        };
        this.__preparedStmtOfDeleteByTargetAndTypeBefore = new c0_2(__db) {
            @Override
            public String b() {
                // Matches created at or after the bound value, so a row stamped exactly at that
                // time is deleted too. A null targetId or typeName binds NULL, and `= NULL` is
                // never true, so nothing is deleted in that case.
                return "DELETE FROM notification WHERE targetId = ? AND typeName = ? AND created >= ?";
            }
        };
        this.__preparedStmtOfDeleteByTypeBefore = new c0_2(__db) {
            @Override
            public String b() {
                // Follows the same rule: it removes rows with created >= the bound value, and a
                // null typeName deletes nothing.
                return "DELETE FROM notification WHERE typeName = ? AND created >= ?";
            }
        };
        this.__preparedStmtOfMarkAllClicked = new c0_2(__db) {
            @Override
            public String b() {
                // There is no WHERE clause, so every row is written, including rows already at 1.
                return "UPDATE notification SET clicked = 1";
            }
        };
        this.__preparedStmtOfMarkAllSeen = new c0_2(__db) {
            @Override
            public String b() {
                return "UPDATE notification SET seen = 1";
            }
        };
    }

    @Override
    public long insertAndReturnId(Object item) {
        Notification entity;
        entity = (Notification) item;
        this.__db.b();
        y_2 appDatabase = this.__db;
        appDatabase.a();
        appDatabase.i();
        try {
            long apply = this.__insertionAdapterOfNotification.f(entity);
            this.__db.n();
            return apply;
        } finally {
            this.__db.j();
        }
    }

    @Override
    public List<Long> insertAllIds(List<? extends Notification> items) {
        this.__db.b();
        y_2 appDatabase = this.__db;
        appDatabase.a();
        appDatabase.i();
        try {
            List<Long> list = this.__insertionAdapterOfNotification.g(items);
            this.__db.n();
            return list;
        } finally {
            this.__db.j();
        }
    }

    @Override
    public void update(Object item) {
        Notification entity;
        entity = (Notification) item;
        this.__db.b();
        y_2 appDatabase = this.__db;
        appDatabase.a();
        appDatabase.i();
        try {
            this.__updateAdapterOfNotification.e(entity);
            this.__db.n();
        } finally {
            this.__db.j();
        }
    }

    @Override
    public void updateAll(List<? extends Notification> items) {
        this.__db.b();
        y_2 appDatabase = this.__db;
        appDatabase.a();
        appDatabase.i();
        try {
            this.__updateAdapterOfNotification.f(items);
            this.__db.n();
        } finally {
            this.__db.j();
        }
    }

    /**
     * Tries the insert first. A result of -1 is taken to mean no row was added, and the existing
     * row is then overwritten with the whole entity. Both calls run between the outer i() and j(),
     * and the outer n() is reached only if neither threw.
     */
    @Override
    public Notification upsert(Object item) {
        Notification notification = (Notification) item;
        y_2 appDatabase = this.__db;
        appDatabase.a();
        appDatabase.i();
        try {
            if (insertAndReturnId(notification) == -1) {
                update(notification);
            }
            this.__db.n();
            return notification;
        } finally {
            this.__db.j();
        }
    }

    /**
     * Delegates to the parent's upsertAll inside one outer i()/j() bracket. Returns the same list
     * object it was given.
     */
    @Override
    public List<Notification> upsertAll(List<? extends Notification> items) {
        y_2 appDatabase = this.__db;
        appDatabase.a();
        appDatabase.i();
        try {
            super.upsertAll(items);
            this.__db.n();
            return (List<Notification>) items;
        } finally {
            this.__db.j();
        }
    }

    @Override
    public void deleteAll() {
        this.__db.b();
        // The statement is taken from a() before the bracket and passed back to c() in the
        // finally, so it is returned even if the delete throws.
        f_2 _stmt = this.__preparedStmtOfDeleteAll.a();
        y_2 appDatabase = this.__db;
        appDatabase.a();
        appDatabase.i();
        try {
            _stmt.R();
            this.__db.n();
        } finally {
            this.__db.j();
            this.__preparedStmtOfDeleteAll.c(_stmt);
        }
    }

    @Override
    public int count() {
        // COUNT(id) counts only rows whose id is not NULL. If the cursor has no first row, the
        // result falls back to 0.
        b0_2 _statement = b0_2.u("SELECT COUNT(id) FROM notification", 0);
        this.__db.b();
        Cursor _cursor = c_2.c(this.__db, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            _statement.c0();
        }
    }

    /**
     * Parameters bind in SQL order: targetId to slot 1, typeName to slot 2, created to slot 3.
     */
    @Override
    public void deleteByTargetAndTypeBefore(String targetId, String typeName, long created) {
        this.__db.b();
        f_2 _stmt = this.__preparedStmtOfDeleteByTargetAndTypeBefore.a();
        if (targetId == null) {
            _stmt.V(1);
        } else {
            _stmt.K(1, targetId);
        }
        if (typeName == null) {
            _stmt.V(2);
        } else {
            _stmt.K(2, typeName);
        }
        _stmt.G0(3, created);
        y_2 appDatabase = this.__db;
        appDatabase.a();
        appDatabase.i();
        try {
            _stmt.R();
            this.__db.n();
        } finally {
            this.__db.j();
            this.__preparedStmtOfDeleteByTargetAndTypeBefore.c(_stmt);
        }
    }

    @Override
    public void deleteByTypeBefore(String typeName, long created) {
        this.__db.b();
        f_2 _stmt = this.__preparedStmtOfDeleteByTypeBefore.a();
        if (typeName == null) {
            _stmt.V(1);
        } else {
            _stmt.K(1, typeName);
        }
        _stmt.G0(2, created);
        y_2 appDatabase = this.__db;
        appDatabase.a();
        appDatabase.i();
        try {
            _stmt.R();
            this.__db.n();
        } finally {
            this.__db.j();
            this.__preparedStmtOfDeleteByTypeBefore.c(_stmt);
        }
    }

    @Override
    public b1.f_2.a_2<Integer, Notification> getAllPaged() {
        // Returns rows newest first by created. Rows with an equal created value come back in no
        // fixed order. Every paging source this factory creates shares this one _statement.
        final b0_2 _statement = b0_2.u("SELECT * FROM notification ORDER BY created DESC", 0);
        return new b1.f_2.a_2<Integer, Notification>() {
            @Override
            public b1.f_2 a() {
                return new NotificationPagingSource(this, NotificationDaoImpl.this.__db, _statement, true, true, "notification");
            }
        };
    }

    @Override
    public void markAllClicked() {
        this.__db.b();
        f_2 _stmt = this.__preparedStmtOfMarkAllClicked.a();
        y_2 appDatabase = this.__db;
        appDatabase.a();
        appDatabase.i();
        try {
            _stmt.R();
            this.__db.n();
        } finally {
            this.__db.j();
            this.__preparedStmtOfMarkAllClicked.c(_stmt);
        }
    }

    @Override
    public void markAllSeen() {
        this.__db.b();
        f_2 _stmt = this.__preparedStmtOfMarkAllSeen.a();
        y_2 appDatabase = this.__db;
        appDatabase.a();
        appDatabase.i();
        try {
            _stmt.R();
            this.__db.n();
        } finally {
            this.__db.j();
            this.__preparedStmtOfMarkAllSeen.c(_stmt);
        }
    }

    @Override
    public LiveData<Boolean> observeHasUnseen() {
        final b0_2 _statement = b0_2.u("SELECT EXISTS(SELECT * FROM notification WHERE seen = 0)", 0);
        return this.__db.e.b(new String[]{"notification"}, false, new Callable<Boolean>() {
            // Releases _statement only when this Callable is garbage-collected, because each
            // call() reuses the same statement.
            @Override
            public void finalize() {
                _statement.c0();
            }

            @Override
            public Boolean call() throws Exception {
                Boolean result;
                Cursor _cursor = c_2.c(NotificationDaoImpl.this.__db, _statement, false, null);
                try {
                    // EXISTS yields 0 or 1. The null results are reached only when the cursor is
                    // empty or the column is NULL, but callers must still handle a null Boolean.
                    if (_cursor.moveToFirst()) {
                        boolean z = true;
                        Integer _tmp = null;
                        if (!_cursor.isNull(0)) {
                            _tmp = Integer.valueOf(_cursor.getInt(0));
                        }
                        if (_tmp == null) {
                            result = null;
                        } else {
                            // Any non-zero value maps to true, not just 1.
                            if (_tmp.intValue() == 0) {
                                z = false;
                            }
                            result = Boolean.valueOf(z);
                        }
                        return result;
                    }
                    result = null;
                    return result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }
}
