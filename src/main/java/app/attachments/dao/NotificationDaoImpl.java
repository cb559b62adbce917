/*
 * Stores notifications in the `notification` table. Whole rows are written through an insertion
 * adapter that ignores conflicting rows and an update adapter keyed by id, with the author,
 * message-arguments and target objects stored as JSON text, while five shared statements handle
 * the bulk deletes and the mark-all flags. upsert chains the insert and the update, taking the
 * update path when the insert returns -1. count runs a single cursor query, getAllPaged hands a
 * newest-first query to NotificationPagingSource, and observeHasUnseen wraps an EXISTS query in
 * LiveData that the invalidation tracker reruns when the table changes.
 */
package app.attachments.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.chat.message.DataConverters;
import app.entity.Notification;
import com.quaranix.messenger.android.io.model.receive.NotificationAuthorResponse;
import com.quaranix.messenger.android.io.model.receive.NotificationMessageArgumentsResponse;
import com.quaranix.messenger.android.io.model.receive.NotificationTargetResponse;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Binds Notification fields to SQL on the `notification` table. Every write follows one order: assertNotSuspendingTransaction()
 * and beginTransaction() on the database, then the statement, then setTransactionSuccessful() only if the statement returned without
 * throwing, then endTransaction() in a finally block so it runs on both paths.
 */
public final class NotificationDaoImpl extends NotificationDao {
    /**
     * Shared by every adapter, statement and query in this class; each write opens its transaction
     * here.
     */
    public final RoomDatabase __db;
    /**
     * Uses INSERT OR IGNORE, so a conflicting row is skipped, and upsert relies on that to detect
     * a notification that already exists.
     */
    public final EntityInsertionAdapter<Notification> __insertionAdapterOfNotification;
    /**
     * Overwrites all twelve columns of the row whose id matches; used by update, by updateAll and
     * by the update branch of upsert.
     */
    public final EntityDeletionOrUpdateAdapter<Notification> __updateAdapterOfNotification;
    /**
     * Supplies the JSON adapters that turn author, messageArguments and target into the text
     * stored in columns 2, 4 and 12.
     */
    public final DataConverters __converters = new DataConverters();
    /**
     * Each SharedSQLiteStatement below compiles its query once and is reused, so a caller must
     * acquire() it, bind, run it and then release() it.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    public final SharedSQLiteStatement __preparedStmtOfDeleteByTargetAndTypeBefore;
    public final SharedSQLiteStatement __preparedStmtOfDeleteByTypeBefore;
    public final SharedSQLiteStatement __preparedStmtOfMarkAllClicked;
    public final SharedSQLiteStatement __preparedStmtOfMarkAllSeen;

    public NotificationDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfNotification = new EntityInsertionAdapter<Notification>(__db) {
            @Override
            public String createQuery() {
                // Twelve placeholders in the listed column order, which bind() must fill at the
                // same positions.
                return "INSERT OR IGNORE INTO `notification` (`id`,`author`,`messageKey`,`messageArguments`,`category`,`clicked`,`seen`,`created`,`excerpt`,`typeName`,`targetId`,`target`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Notification value) {
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.id);
                }
                // The JSON adapter is called only for a non-null author, so a missing author is
                // stored as NULL rather than as JSON text.
                NotificationAuthorResponse author = value.author;
                String _tmp = author == null ? null : NotificationDaoImpl.this.__converters.notificationAuthorAdapter.toJson(author);
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
                if (value.messageKey == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.messageKey);
                }
                NotificationMessageArgumentsResponse messageArguments = value.messageArguments;
                String _tmp2 = messageArguments == null ? null : NotificationDaoImpl.this.__converters.notificationMessageArgumentsAdapter.toJson(messageArguments);
                if (_tmp2 == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmp2);
                }
                if (value.category == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.category);
                }
                // clicked and seen are primitives, so they always bind 1 or 0 and never NULL;
                // created is a primitive long and is always bound as well.
                stmt.bindLong(6, (long) (value.clicked ? 1 : 0));
                stmt.bindLong(7, (long) (value.seen ? 1 : 0));
                stmt.bindLong(8, value.created);
                if (value.excerpt == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.excerpt);
                }
                if (value.typeName == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.typeName);
                }
                if (value.targetId == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.targetId);
                }
                // target gets the same treatment as author: it is serialized to JSON when present
                // and stored as NULL when absent.
                NotificationTargetResponse target = value.target;
                String _tmp3 = target == null ? null : NotificationDaoImpl.this.__converters.notificationTargetAdapter.toJson(target);
                if (_tmp3 == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, _tmp3);
                }
            }
        };
        new AtomicBoolean(false);
        // Binds the twelve column values the same way the insert does, then the id again at
        // placeholder 13 for the WHERE clause; a null id matches no row.
        this.__updateAdapterOfNotification = new EntityDeletionOrUpdateAdapter<Notification>(__db) {
            @Override
            public String createQuery() {
                // UPDATE OR ABORT raises an exception on a constraint failure, so the surrounding
                // transaction ends without being marked successful.
                return "UPDATE OR ABORT `notification` SET `id` = ?,`author` = ?,`messageKey` = ?,`messageArguments` = ?,`category` = ?,`clicked` = ?,`seen` = ?,`created` = ?,`excerpt` = ?,`typeName` = ?,`targetId` = ?,`target` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Notification value) {
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.id);
                }
                NotificationAuthorResponse author = value.author;
                String _tmp = author == null ? null : NotificationDaoImpl.this.__converters.notificationAuthorAdapter.toJson(author);
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
                if (value.messageKey == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.messageKey);
                }
                NotificationMessageArgumentsResponse messageArguments = value.messageArguments;
                String _tmp2 = messageArguments == null ? null : NotificationDaoImpl.this.__converters.notificationMessageArgumentsAdapter.toJson(messageArguments);
                if (_tmp2 == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmp2);
                }
                if (value.category == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.category);
                }
                stmt.bindLong(6, (long) (value.clicked ? 1 : 0));
                stmt.bindLong(7, (long) (value.seen ? 1 : 0));
                stmt.bindLong(8, value.created);
                if (value.excerpt == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.excerpt);
                }
                if (value.typeName == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.typeName);
                }
                if (value.targetId == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.targetId);
                }
                NotificationTargetResponse target = value.target;
                String _tmp3 = target == null ? null : NotificationDaoImpl.this.__converters.notificationTargetAdapter.toJson(target);
                if (_tmp3 == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, _tmp3);
                }
                // Placeholder 13 selects the row to overwrite by its current id.
                if (value.id == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.id);
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every notification; no arguments are bound.
                return "DELETE FROM notification";
            }
        };
        this.__preparedStmtOfDeleteByTargetAndTypeBefore = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Matches created before the bound value, so a row stamped exactly at that time
                // stays. A null targetId or typeName binds NULL, and `= NULL` is
                // never true, so nothing is deleted in that case.
                return "DELETE FROM notification WHERE targetId = ? AND typeName = ? AND created < ?";
            }
        };
        this.__preparedStmtOfDeleteByTypeBefore = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Follows the same rule: it removes rows with created < the bound value, and a
                // null typeName deletes nothing.
                return "DELETE FROM notification WHERE typeName = ? AND created < ?";
            }
        };
        this.__preparedStmtOfMarkAllClicked = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Sets clicked on every row, not only on rows that were unclicked; the next
                // statement does the same for seen.
                return "UPDATE notification SET clicked = 1";
            }
        };
        this.__preparedStmtOfMarkAllSeen = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE notification SET seen = 1";
            }
        };
    }

    @Override
    public long insertAndReturnId(Object item) {
        Notification entity;
        entity = (Notification) item;
        this.__db.assertNotSuspendingTransaction();
        RoomDatabase appDatabase = this.__db;
        appDatabase.assertNotMainThread();
        appDatabase.beginTransaction();
        try {
            // The result is -1 when the insert was skipped, and upsert branches on exactly that
            // value.
            long apply = this.__insertionAdapterOfNotification.insertAndReturnId(entity);
            this.__db.setTransactionSuccessful();
            return apply;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public List<Long> insertAllIds(List<? extends Notification> items) {
        this.__db.assertNotSuspendingTransaction();
        RoomDatabase appDatabase = this.__db;
        appDatabase.assertNotMainThread();
        appDatabase.beginTransaction();
        try {
            // Yields one id per item in list order, with -1 for each skipped item. All the inserts
            // commit together or not at all.
            List<Long> list = this.__insertionAdapterOfNotification.insertAndReturnIdsList(items);
            this.__db.setTransactionSuccessful();
            return list;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void update(Object item) {
        Notification entity;
        entity = (Notification) item;
        this.__db.assertNotSuspendingTransaction();
        RoomDatabase appDatabase = this.__db;
        appDatabase.assertNotMainThread();
        appDatabase.beginTransaction();
        try {
            // The affected-row count is dropped, so an id that matches no row makes the call a
            // silent no-op.
            this.__updateAdapterOfNotification.handle(entity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void updateAll(List<? extends Notification> items) {
        this.__db.assertNotSuspendingTransaction();
        RoomDatabase appDatabase = this.__db;
        appDatabase.assertNotMainThread();
        appDatabase.beginTransaction();
        try {
            // All items share one transaction, so a failure on one item also rolls back the
            // updates made to the items before it.
            this.__updateAdapterOfNotification.handleMultiple(items);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Tries the insert first. A result of -1 is taken to mean no row was added, and the existing
     * row is then overwritten with the whole entity. Both calls run between the outer beginTransaction() and endTransaction(),
     * and the outer setTransactionSuccessful() is reached only if neither threw.
     */
    @Override
    public Notification upsert(Object item) {
        Notification notification = (Notification) item;
        RoomDatabase appDatabase = this.__db;
        appDatabase.assertNotMainThread();
        appDatabase.beginTransaction();
        try {
            // Example: if a notification's id is already stored, the ignored insert returns -1,
            // and the update then replaces that row's author, flags and other columns with the new
            // values. A new id gets a real row id, so the update is skipped.
            if (insertAndReturnId(notification) == -1) {
                update(notification);
            }
            this.__db.setTransactionSuccessful();
            return notification;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Delegates to the parent's upsertAll inside one outer beginTransaction()/endTransaction() bracket. Returns the same list
     * object it was given.
     */
    @Override
    public List<Notification> upsertAll(List<? extends Notification> items) {
        RoomDatabase appDatabase = this.__db;
        appDatabase.assertNotMainThread();
        appDatabase.beginTransaction();
        try {
            super.upsertAll(items);
            this.__db.setTransactionSuccessful();
            return (List<Notification>) items;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        // The statement is taken from acquire() before the bracket and passed back to release() in the
        // finally, so it is returned even if the delete throws.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        RoomDatabase appDatabase = this.__db;
        appDatabase.assertNotMainThread();
        appDatabase.beginTransaction();
        try {
            // The changed-row count is discarded, so deleting from an empty table returns
            // normally.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public int count() {
        // COUNT(id) counts only rows with a non-null id, so a row whose id is NULL would be left
        // out. The query takes no arguments.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(id) FROM notification", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // COUNT yields one row, and an empty cursor still falls back to 0. The finally closes
            // the cursor and releases the query even if reading throws.
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void deleteByTargetAndTypeBefore(String targetId, String typeName, long created) {
        this.__db.assertNotSuspendingTransaction();
        // Bind positions follow the WHERE clause: targetId at 1, typeName at 2 and the cutoff at
        // 3. For example, created = 1000 removes matching rows stamped 999 or earlier.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteByTargetAndTypeBefore.acquire();
        if (targetId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, targetId);
        }
        if (typeName == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, typeName);
        }
        _stmt.bindLong(3, created);
        RoomDatabase appDatabase = this.__db;
        appDatabase.assertNotMainThread();
        appDatabase.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteByTargetAndTypeBefore.release(_stmt);
        }
    }

    @Override
    public void deleteByTypeBefore(String typeName, long created) {
        this.__db.assertNotSuspendingTransaction();
        // typeName goes to placeholder 1 and the cutoff to placeholder 2; unlike the method above,
        // matching rows are removed whatever their targetId.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteByTypeBefore.acquire();
        if (typeName == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, typeName);
        }
        _stmt.bindLong(2, created);
        RoomDatabase appDatabase = this.__db;
        appDatabase.assertNotMainThread();
        appDatabase.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteByTypeBefore.release(_stmt);
        }
    }

    @Override
    public androidx.paging.DataSource.Factory<Integer, Notification> getAllPaged() {
        // Returns the newest notifications first. The query has no arguments, and the same
        // statement object is passed to every source that the factory creates.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM notification ORDER BY created DESC", 0);
        return new androidx.paging.DataSource.Factory<Integer, Notification>() {
            @Override
            public androidx.paging.DataSource create() {
                // Builds a new paging source on each create(), so a source that has been
                // invalidated can be replaced by a fresh one over the same query.
                return new NotificationPagingSource(NotificationDaoImpl.this, NotificationDaoImpl.this.__db, _statement, true, true, "notification");
            }
        };
    }

    @Override
    public void markAllClicked() {
        this.__db.assertNotSuspendingTransaction();
        // Updates every row whatever its current clicked value; the finally releases the statement
        // even if the update throws.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfMarkAllClicked.acquire();
        RoomDatabase appDatabase = this.__db;
        appDatabase.assertNotMainThread();
        appDatabase.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfMarkAllClicked.release(_stmt);
        }
    }

    @Override
    public void markAllSeen() {
        this.__db.assertNotSuspendingTransaction();
        // Works like markAllClicked but sets seen instead. Once it commits, the next run of the
        // observeHasUnseen query yields false.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfMarkAllSeen.acquire();
        RoomDatabase appDatabase = this.__db;
        appDatabase.assertNotMainThread();
        appDatabase.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfMarkAllSeen.release(_stmt);
        }
    }

    @Override
    public LiveData<Boolean> observeHasUnseen() {
        // EXISTS returns a single row that holds 1 if any row has seen = 0, and 0 otherwise,
        // including when the table is empty.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT * FROM notification WHERE seen = 0)", 0);
        // The tracker reruns call() whenever the notification table changes while the LiveData is
        // observed. The false argument means the query does not run inside a transaction.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"notification"}, false, new Callable<Boolean>() {
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public Boolean call() throws Exception {
                Boolean result;
                Cursor _cursor = DBUtil.query(NotificationDaoImpl.this.__db, _statement, false, null);
                try {
                    if (_cursor.moveToFirst()) {
                        // hasUnseen starts true and is cleared only for 0, so any nonzero EXISTS
                        // result maps to true. A NULL column or an empty cursor yields null
                        // instead of a Boolean.
                        boolean hasUnseen = true;
                        Integer _tmp = null;
                        if (!_cursor.isNull(0)) {
                            _tmp = Integer.valueOf(_cursor.getInt(0));
                        }
                        if (_tmp == null) {
                            result = null;
                        } else {
                            if (_tmp.intValue() == 0) {
                                hasUnseen = false;
                            }
                            result = Boolean.valueOf(hasUnseen);
                        }
                        return result;
                    }
                    result = null;
                    return result;
                } finally {
                    // Only the cursor is closed on each run; the query object stays open for later
                    // runs.
                    _cursor.close();
                }
            }
        });
    }
}
