/*
 * Persists Attachment rows in the `attachment` table through one RoomDatabase. An insertion
 * adapter and an update adapter turn each Attachment field into a positional SQL argument, and a
 * shared statement rewrites only the webViewLink column. The blocking write methods each wrap one
 * adapter call in a transaction on the same database. updateWebViewLink runs its statement through
 * CoroutinesRoom.execute and completes the given Continuation with the changed-row count.
 * contentType and storage go through DataConverters to strings, the Boolean storageAvailable
 * becomes 1, 0 or NULL, and every other nullable field binds NULL when absent.
 */
package app.attachments.dao;

import com.quaranix.messenger.android.io.persistence.data.Attachment;

import app.chat.message.DataConverters;
import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.coroutines.Continuation;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Binds Attachment fields to the `attachment` table. Writes use the same order as the notification
 * DAO: assertNotSuspendingTransaction(), beginTransaction(), the statement, setTransactionSuccessful() on success, and endTransaction() in a finally block.
 */
public final class AttachmentDaoImpl2 extends AttachmentDao {
    /**
     * The database that every adapter and statement below is created against, and the one each
     * transaction in this class is opened on, so the adapters' statements run inside those
     * transactions.
     */
    public final RoomDatabase __db;
    /**
     * Inserts with INSERT OR IGNORE, so an Attachment whose row would violate a constraint, such
     * as a duplicate key, is skipped instead of making the call fail.
     */
    public final EntityInsertionAdapter<Attachment> __insertionAdapterOfAttachment;
    /**
     * Rewrites every column of the row matched by id; used by update and updateAll.
     */
    public final EntityDeletionOrUpdateAdapter<Attachment> __updateAdapterOfAttachment;
    /**
     * Turns contentType and storage into the strings stored in columns 6 and 13.
     */
    public final DataConverters __converters = new DataConverters();
    /**
     * Holds the single-column webViewLink update, compiled once; acquire() and release() around
     * each use let the same statement serve every call.
     */
    public final SharedSQLiteStatement __preparedStmtOfUpdateWebViewLink;

    /**
     * The adapters and the statement all bind to this database instance, so its schema must hold
     * the `attachment` table with the eighteen columns listed below.
     */
    public AttachmentDaoImpl2(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAttachment = new EntityInsertionAdapter<Attachment>(__db) {
            @Override
            public String createQuery() {
                // Placeholder n takes the nth listed column, so bind() must use the same order;
                // adding or moving a column means changing both this list and the bind indexes.
                return "INSERT OR IGNORE INTO `attachment` (`id`,`serverId`,`channelId`,`name`,`originalMimeType`,`contentType`,`length`,`created`,`modified`,`downloadUrl`,`localUri`,`fileId`,`storage`,`storageAvailable`,`webViewLink`,`width`,`height`,`displayName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Attachment value) {
                // A null field is bound with bindNull instead of bindString, so the column is
                // stored as SQL NULL; every nullable field below follows this pattern.
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.id);
                }
                if (value.serverId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.serverId);
                }
                if (value.channelId == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.channelId);
                }
                if (value.name == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.name);
                }
                if (value.originalMimeType == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.originalMimeType);
                }
                // Column 6 is NULL whenever the converter's result is null, whatever contentType
                // held, because the check is made on the converted string and not on the field.
                String _tmp = AttachmentDaoImpl2.this.__converters.fromAttachmentType(value.contentType);
                if (_tmp == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmp);
                }
                // length, created and modified are boxed longs, and they are unboxed only after
                // the null check, so a missing value cannot throw here.
                if (value.length == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.length.longValue());
                }
                if (value.created == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.created.longValue());
                }
                if (value.modified == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, value.modified.longValue());
                }
                if (value.downloadUrl == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.downloadUrl);
                }
                if (value.localUri == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.localUri);
                }
                if (value.fileId == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.fileId);
                }
                String _tmp2 = AttachmentDaoImpl2.this.__converters.fromAttachmentStorage(value.storage);
                if (_tmp2 == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, _tmp2);
                }
                // storageAvailable keeps three states in an INTEGER column: true binds 1, false
                // binds 0 and null binds NULL.
                Boolean _result = value.storageAvailable;
                Integer _tmp3 = _result == null ? null : Integer.valueOf(_result.booleanValue() ? 1 : 0);
                if (_tmp3 == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindLong(14, (long) _tmp3.intValue());
                }
                if (value.webViewLink == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.webViewLink);
                }
                // width and height are boxed ints widened to long for bindLong; for example, a
                // width of 640 is stored as 640.
                if (value.width == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindLong(16, (long) value.width.intValue());
                }
                if (value.height == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindLong(17, (long) value.height.intValue());
                }
                if (value.displayName == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.displayName);
                }
            }
        };
        new AtomicBoolean(false);
        // Binds the same eighteen values as the insert, then the id again at placeholder 19 for
        // the WHERE clause. Because both come from value.id, the key column is set to the value it
        // already holds, and a null id compares with NULL, matches no row and changes nothing.
        this.__updateAdapterOfAttachment = new EntityDeletionOrUpdateAdapter<Attachment>(__db) {
            @Override
            public String createQuery() {
                // UPDATE OR ABORT makes a constraint failure stop the statement with an exception,
                // which reaches the caller after endTransaction runs without the transaction being
                // marked successful.
                return "UPDATE OR ABORT `attachment` SET `id` = ?,`serverId` = ?,`channelId` = ?,`name` = ?,`originalMimeType` = ?,`contentType` = ?,`length` = ?,`created` = ?,`modified` = ?,`downloadUrl` = ?,`localUri` = ?,`fileId` = ?,`storage` = ?,`storageAvailable` = ?,`webViewLink` = ?,`width` = ?,`height` = ?,`displayName` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Attachment value) {
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.id);
                }
                if (value.serverId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.serverId);
                }
                if (value.channelId == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.channelId);
                }
                if (value.name == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.name);
                }
                if (value.originalMimeType == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.originalMimeType);
                }
                String _tmp = AttachmentDaoImpl2.this.__converters.fromAttachmentType(value.contentType);
                if (_tmp == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmp);
                }
                if (value.length == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.length.longValue());
                }
                if (value.created == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.created.longValue());
                }
                if (value.modified == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, value.modified.longValue());
                }
                if (value.downloadUrl == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.downloadUrl);
                }
                if (value.localUri == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.localUri);
                }
                if (value.fileId == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.fileId);
                }
                String _tmp2 = AttachmentDaoImpl2.this.__converters.fromAttachmentStorage(value.storage);
                if (_tmp2 == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, _tmp2);
                }
                Boolean _result = value.storageAvailable;
                Integer _tmp3 = _result == null ? null : Integer.valueOf(_result.booleanValue() ? 1 : 0);
                if (_tmp3 == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindLong(14, (long) _tmp3.intValue());
                }
                if (value.webViewLink == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.webViewLink);
                }
                if (value.width == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindLong(16, (long) value.width.intValue());
                }
                if (value.height == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindLong(17, (long) value.height.intValue());
                }
                if (value.displayName == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.displayName);
                }
                // Placeholder 19 feeds WHERE `id` = ?, which selects the row to overwrite.
                if (value.id == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.id);
                }
            }
        };
        this.__preparedStmtOfUpdateWebViewLink = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Placeholder 1 is the new link and placeholder 2 is the id of the row to change;
                // no other column is touched.
                return "UPDATE attachment SET webViewLink = ? WHERE id = ?";
            }
        };
    }

    @Override
    public long insertAndReturnId(Object item) {
        Attachment entity;
        entity = (Attachment) item;
        // Rejects a call made from a suspending transaction or from the main thread before any SQL
        // runs; both checks throw instead of returning.
        this.__db.assertNotSuspendingTransaction();
        RoomDatabase appDatabase = this.__db;
        appDatabase.assertNotMainThread();
        appDatabase.beginTransaction();
        try {
            // Returns the new row id, or -1 when INSERT OR IGNORE skipped the row, so a caller can
            // tell a fresh insert from a row that already existed.
            long apply = this.__insertionAdapterOfAttachment.insertAndReturnId(entity);
            this.__db.setTransactionSuccessful();
            return apply;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public List<Long> insertAllIds(List<? extends Attachment> items) {
        this.__db.assertNotSuspendingTransaction();
        RoomDatabase appDatabase = this.__db;
        appDatabase.assertNotMainThread();
        appDatabase.beginTransaction();
        try {
            // Yields one id per item in list order, with -1 for each skipped item. All inserts
            // share one transaction, so an exception on any item leaves none of them stored.
            List<Long> list = this.__insertionAdapterOfAttachment.insertAndReturnIdsList(items);
            this.__db.setTransactionSuccessful();
            return list;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void update(Object item) {
        Attachment entity;
        entity = (Attachment) item;
        this.__db.assertNotSuspendingTransaction();
        RoomDatabase appDatabase = this.__db;
        appDatabase.assertNotMainThread();
        appDatabase.beginTransaction();
        try {
            // The row count from handle() is dropped, so an Attachment whose id matches no row
            // updates nothing and the call still returns normally.
            this.__updateAdapterOfAttachment.handle(entity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void updateAll(List<? extends Attachment> items) {
        this.__db.assertNotSuspendingTransaction();
        RoomDatabase appDatabase = this.__db;
        appDatabase.assertNotMainThread();
        appDatabase.beginTransaction();
        try {
            // Each item is updated in turn inside the one transaction, so a constraint failure on
            // a later item also undoes the updates already made to earlier items.
            this.__updateAdapterOfAttachment.handleMultiple(items);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Delegates to the parent's upsertAll inside one outer beginTransaction()/endTransaction() bracket. Returns the same list
     * object it was given.
     */
    @Override
    public List<Attachment> upsertAll(List<? extends Attachment> items) {
        // Any transactions that the parent's upsertAll opens nest inside this one, so its writes
        // are kept only when this setTransactionSuccessful is reached.
        RoomDatabase appDatabase = this.__db;
        appDatabase.assertNotMainThread();
        appDatabase.beginTransaction();
        try {
            super.upsertAll(items);
            this.__db.setTransactionSuccessful();
            return (List<Attachment>) items;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * The statement is fetched, bound and run inside call(), so each call() takes its own
     * statement from acquire() and hands it back before returning.
     */
    @Override
    public Object updateWebViewLink(final String id, final String webViewLink, Continuation<? super Integer> completion) {
        // The true argument asks CoroutinesRoom to run the callable in a transaction context. The
        // returned Object follows the Kotlin suspend calling convention, and the Integer result
        // reaches the caller through completion.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                SupportSQLiteStatement _stmt = AttachmentDaoImpl2.this.__preparedStmtOfUpdateWebViewLink.acquire();
                // The bind order follows the SQL: the link goes to position 1 (SET) and the id to
                // position 2 (WHERE). A null id binds NULL, so no row is updated.
                if (webViewLink == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, webViewLink);
                }
                if (id == null) {
                    _stmt.bindNull(2);
                } else {
                    _stmt.bindString(2, id);
                }
                RoomDatabase appDatabase = AttachmentDaoImpl2.this.__db;
                appDatabase.assertNotMainThread();
                appDatabase.beginTransaction();
                try {
                    // executeUpdateDelete gives the number of rows changed, which becomes the
                    // coroutine's Integer result; 0 means no row had that id.
                    Integer valueOf = Integer.valueOf(_stmt.executeUpdateDelete());
                    AttachmentDaoImpl2.this.__db.setTransactionSuccessful();
                    return valueOf;
                } finally {
                    // Both steps run on the normal path and on the exception path, so the
                    // statement is handed back to the shared holder even when the update throws.
                    AttachmentDaoImpl2.this.__db.endTransaction();
                    AttachmentDaoImpl2.this.__preparedStmtOfUpdateWebViewLink.release(_stmt);
                }
            }
        }, completion);
    }
}
