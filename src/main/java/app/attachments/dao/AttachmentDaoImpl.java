/*
 * Stores and reads Attachment rows of the `attachment` table through an androidx Room database.
 * The constructor builds an insert adapter, an update adapter and a delete adapter, plus five
 * reusable single-purpose statements, all tied to the same database. Write methods bind their
 * arguments, run the SQL inside a transaction and commit only when no exception escapes; the
 * reusable statements are handed back with release() on both the success path and the failure
 * path. Reads resolve column positions by name and map each cursor row to an Attachment. They turn
 * the stored strings back into AttachmentType and AttachmentStorage through one shared
 * DataConverters, and the stored integer flag back into a Boolean. Methods that take a
 * Continuation hand their work to CoroutinesRoom.execute; the others run synchronously on the
 * caller's thread.
 */
package app.attachments.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.quaranix.messenger.android.io.model.AttachmentType;
import com.quaranix.messenger.android.io.model.receive.AttachmentStorage;
import com.quaranix.messenger.android.io.persistence.data.Attachment;

import app.chat.message.DataConverters;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Every field is final and set once in the constructor. The only state that changes between calls
 * is the prepared statement inside each shared statement object, lent out by acquire() and taken
 * back by release(). Because of that, one instance serves all callers of the same database as long
 * as each caller returns what it acquires.
 */
public final class AttachmentDaoImpl extends AttachmentDao {
    /**
     * Maps AttachmentType and AttachmentStorage to and from the strings kept in the contentType
     * and storage columns. The insert and update binders and all four readers use this same
     * instance, so a value written by one is read back by the others through the same mapping.
     */
    public final DataConverters converters;
    /**
     * Every adapter and statement below was built against this database. Each write method begins,
     * marks and ends its transaction on it, so nested calls such as the ones in upsertMessage join
     * the same transaction.
     */
    public final androidx.room.RoomDatabase database;
    /**
     * Deletes by primary key value taken from a whole Attachment; used only by deleteAttachment.
     */
    public final androidx.room.EntityDeletionOrUpdateAdapter<Attachment> deleteAdapter;
    /**
     * Reusable statement behind deleteByChannelId; one placeholder, the channel id.
     */
    public final androidx.room.SharedSQLiteStatement deleteByChannelIdStatement;
    /**
     * Reusable statement behind deleteById; one placeholder, the attachment id.
     */
    public final androidx.room.SharedSQLiteStatement deleteByIdStatement;
    /**
     * Writes all 18 columns of a new row and skips silently on conflict; used by insertAttachment,
     * insertAttachments and, through insertAttachment, by upsertMessage.
     */
    public final androidx.room.EntityInsertionAdapter<Attachment> insertAdapter;
    /**
     * Reusable statement behind updateServerIdAndUrl; three placeholders in the order serverId,
     * downloadUrl, id.
     */
    public final androidx.room.SharedSQLiteStatement updateServerIdAndUrlStatement;
    /**
     * Rewrites all 18 columns of the row whose id matches; used by updateAttachment,
     * updateAttachments and upsertMessage.
     */
    public final androidx.room.EntityDeletionOrUpdateAdapter<Attachment> updateAdapter;
    /**
     * Reusable statement behind updateWebViewLink; placeholders are the new link first and the id
     * second.
     */
    public final androidx.room.SharedSQLiteStatement updateWebViewLinkStatement;
    /**
     * Reusable statement behind clearLocalUri; one placeholder, the id.
     */
    public final androidx.room.SharedSQLiteStatement clearLocalUriStatement;

    /**
     * Only creates objects and does no database work of its own. Each anonymous subclass
     * contributes its SQL through createQuery() and, for the two entity adapters, the mapping from
     * an Attachment's fields to numbered placeholders.
     */
    public AttachmentDaoImpl(androidx.room.RoomDatabase appDatabase) {
        this.converters = new DataConverters();
        this.database = appDatabase;
        this.insertAdapter = new androidx.room.EntityInsertionAdapter<Attachment>(appDatabase) {
            @Override
            public String createQuery() {
                // OR IGNORE drops a conflicting insert without an error and keeps the stored row;
                // upsertMessage relies on this to fall back to an update. The order of this column
                // list fixes the placeholder numbers used in bind() below.
                return "INSERT OR IGNORE INTO `attachment` (`id`,`serverId`,`channelId`,`name`,`originalMimeType`,`contentType`,`length`,`created`,`modified`,`downloadUrl`,`localUri`,`fileId`,`storage`,`storageAvailable`,`webViewLink`,`width`,`height`,`displayName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Positions 1 to 18 follow the column list in createQuery(); every nullable field takes the
            // first branch when it is null. Adding a column means adding its name and a
            // placeholder to the SQL, a new position here and the same position in the update
            // binder.
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement sqlStatement, Attachment attachment) {
                // A null id is bound as SQL NULL rather than rejected here; whether such a row is
                // accepted depends on the table's own constraints.
                if (attachment.id == null) {
                    sqlStatement.bindNull(1);
                } else {
                    sqlStatement.bindString(1, attachment.id);
                }
                if (attachment.serverId == null) {
                    sqlStatement.bindNull(2);
                } else {
                    sqlStatement.bindString(2, attachment.serverId);
                }
                if (attachment.channelId == null) {
                    sqlStatement.bindNull(3);
                } else {
                    sqlStatement.bindString(3, attachment.channelId);
                }
                if (attachment.name == null) {
                    sqlStatement.bindNull(4);
                } else {
                    sqlStatement.bindString(4, attachment.name);
                }
                if (attachment.originalMimeType == null) {
                    sqlStatement.bindNull(5);
                } else {
                    sqlStatement.bindString(5, attachment.originalMimeType);
                }
                // The enum goes through the converter first. The NULL branch is then chosen on the
                // converter's result rather than on the field itself, so column 6 is NULL exactly
                // when that result is null.
                String contentType = AttachmentDaoImpl.this.converters.fromAttachmentType(attachment.contentType);
                if (contentType == null) {
                    sqlStatement.bindNull(6);
                } else {
                    sqlStatement.bindString(6, contentType);
                }
                if (attachment.length == null) {
                    sqlStatement.bindNull(7);
                } else {
                    // Length, created and modified are Longs written with bindLong, so they keep
                    // their full 64-bit range; the readers read them back with getLong.
                    sqlStatement.bindLong(7, attachment.length.longValue());
                }
                if (attachment.created == null) {
                    sqlStatement.bindNull(8);
                } else {
                    sqlStatement.bindLong(8, attachment.created.longValue());
                }
                if (attachment.modified == null) {
                    sqlStatement.bindNull(9);
                } else {
                    sqlStatement.bindLong(9, attachment.modified.longValue());
                }
                if (attachment.downloadUrl == null) {
                    sqlStatement.bindNull(10);
                } else {
                    sqlStatement.bindString(10, attachment.downloadUrl);
                }
                if (attachment.localUri == null) {
                    sqlStatement.bindNull(11);
                } else {
                    sqlStatement.bindString(11, attachment.localUri);
                }
                if (attachment.fileId == null) {
                    sqlStatement.bindNull(12);
                } else {
                    sqlStatement.bindString(12, attachment.fileId);
                }
                // Storage follows the same pattern as contentType: the converter's string is
                // bound, and NULL is bound when the converter returns null.
                String storage = AttachmentDaoImpl.this.converters.fromAttachmentStorage(attachment.storage);
                if (storage == null) {
                    sqlStatement.bindNull(13);
                } else {
                    sqlStatement.bindString(13, storage);
                }
                Boolean storageAvailable = attachment.storageAvailable;
                // SQLite has no boolean type, so the flag is stored as an integer. True becomes 1,
                // false becomes 0 and null stays NULL. For example, Boolean.FALSE turns into
                // Integer 0 and then into bindLong(14, 0). The readers treat any nonzero value as
                // true.
                Integer storageAvailableValue = storageAvailable == null ? null : Integer.valueOf(storageAvailable.booleanValue() ? 1 : 0);
                if (storageAvailableValue == null) {
                    sqlStatement.bindNull(14);
                } else {
                    sqlStatement.bindLong(14, storageAvailableValue.intValue());
                }
                if (attachment.webViewLink == null) {
                    sqlStatement.bindNull(15);
                } else {
                    sqlStatement.bindString(15, attachment.webViewLink);
                }
                if (attachment.width == null) {
                    sqlStatement.bindNull(16);
                } else {
                    // Width and height are Integers widened to long for bindLong; the readers
                    // narrow them back with getInt, so values outside the int range never arise
                    // from this binder.
                    sqlStatement.bindLong(16, attachment.width.intValue());
                }
                if (attachment.height == null) {
                    sqlStatement.bindNull(17);
                } else {
                    sqlStatement.bindLong(17, attachment.height.intValue());
                }
                if (attachment.displayName == null) {
                    sqlStatement.bindNull(18);
                } else {
                    sqlStatement.bindString(18, attachment.displayName);
                }
            }
        };
        // Matches on id alone, so every other field of the passed Attachment is ignored. handle()
        // returns how many rows were removed, which is 0 when no row carries that id.
        this.deleteAdapter = new androidx.room.EntityDeletionOrUpdateAdapter<Attachment>(appDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM `attachment` WHERE `id` = ?";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement sqlStatement, Attachment attachment) {
                // A null id binds NULL, and `id = NULL` is never true in SQL, so a null id deletes
                // nothing and yields a count of 0.
                if (attachment.id == null) {
                    sqlStatement.bindNull(1);
                } else {
                    sqlStatement.bindString(1, attachment.id);
                }
            }
        };
        // OR ABORT makes a constraint violation abort the statement with an exception. This is the
        // opposite of the insert adapter, which skips conflicts silently. The caller's surrounding
        // transaction is then ended without being marked successful.
        this.updateAdapter = new androidx.room.EntityDeletionOrUpdateAdapter<Attachment>(appDatabase) {
            @Override
            public String createQuery() {
                // The SET list includes id itself. It is rewritten with the same value because
                // positions 1 and 19 both come from attachment.id, so the row keeps its key.
                return "UPDATE OR ABORT `attachment` SET `id` = ?,`serverId` = ?,`channelId` = ?,`name` = ?,`originalMimeType` = ?,`contentType` = ?,`length` = ?,`created` = ?,`modified` = ?,`downloadUrl` = ?,`localUri` = ?,`fileId` = ?,`storage` = ?,`storageAvailable` = ?,`webViewLink` = ?,`width` = ?,`height` = ?,`displayName` = ? WHERE `id` = ?";
            }

            // Positions 1 to 18 must stay in the same order as in the insert binder. Position 19
            // is the WHERE value. A column added to the table needs a new SET entry here, with the
            // WHERE id placeholder moving to the last position.
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement sqlStatement, Attachment attachment) {
                if (attachment.id == null) {
                    sqlStatement.bindNull(1);
                } else {
                    sqlStatement.bindString(1, attachment.id);
                }
                if (attachment.serverId == null) {
                    sqlStatement.bindNull(2);
                } else {
                    sqlStatement.bindString(2, attachment.serverId);
                }
                if (attachment.channelId == null) {
                    sqlStatement.bindNull(3);
                } else {
                    sqlStatement.bindString(3, attachment.channelId);
                }
                if (attachment.name == null) {
                    sqlStatement.bindNull(4);
                } else {
                    sqlStatement.bindString(4, attachment.name);
                }
                if (attachment.originalMimeType == null) {
                    sqlStatement.bindNull(5);
                } else {
                    sqlStatement.bindString(5, attachment.originalMimeType);
                }
                String contentType = AttachmentDaoImpl.this.converters.fromAttachmentType(attachment.contentType);
                if (contentType == null) {
                    sqlStatement.bindNull(6);
                } else {
                    sqlStatement.bindString(6, contentType);
                }
                if (attachment.length == null) {
                    sqlStatement.bindNull(7);
                } else {
                    sqlStatement.bindLong(7, attachment.length.longValue());
                }
                if (attachment.created == null) {
                    sqlStatement.bindNull(8);
                } else {
                    sqlStatement.bindLong(8, attachment.created.longValue());
                }
                if (attachment.modified == null) {
                    sqlStatement.bindNull(9);
                } else {
                    sqlStatement.bindLong(9, attachment.modified.longValue());
                }
                if (attachment.downloadUrl == null) {
                    sqlStatement.bindNull(10);
                } else {
                    sqlStatement.bindString(10, attachment.downloadUrl);
                }
                if (attachment.localUri == null) {
                    sqlStatement.bindNull(11);
                } else {
                    sqlStatement.bindString(11, attachment.localUri);
                }
                if (attachment.fileId == null) {
                    sqlStatement.bindNull(12);
                } else {
                    sqlStatement.bindString(12, attachment.fileId);
                }
                String storage = AttachmentDaoImpl.this.converters.fromAttachmentStorage(attachment.storage);
                if (storage == null) {
                    sqlStatement.bindNull(13);
                } else {
                    sqlStatement.bindString(13, storage);
                }
                Boolean storageAvailable = attachment.storageAvailable;
                Integer storageAvailableValue = storageAvailable == null ? null : Integer.valueOf(storageAvailable.booleanValue() ? 1 : 0);
                if (storageAvailableValue == null) {
                    sqlStatement.bindNull(14);
                } else {
                    sqlStatement.bindLong(14, storageAvailableValue.intValue());
                }
                if (attachment.webViewLink == null) {
                    sqlStatement.bindNull(15);
                } else {
                    sqlStatement.bindString(15, attachment.webViewLink);
                }
                if (attachment.width == null) {
                    sqlStatement.bindNull(16);
                } else {
                    sqlStatement.bindLong(16, attachment.width.intValue());
                }
                if (attachment.height == null) {
                    sqlStatement.bindNull(17);
                } else {
                    sqlStatement.bindLong(17, attachment.height.intValue());
                }
                if (attachment.displayName == null) {
                    sqlStatement.bindNull(18);
                } else {
                    sqlStatement.bindString(18, attachment.displayName);
                }
                // Position 19 selects the row to change. For an Attachment with id "a1", "a1" is
                // bound at both 1 and 19, so only the row keyed "a1" is touched and its key does
                // not move. An id with no stored row changes nothing and raises no error.
                if (attachment.id == null) {
                    sqlStatement.bindNull(19);
                } else {
                    sqlStatement.bindString(19, attachment.id);
                }
            }
        };
        // Changes only the two columns named and leaves every other column of the row as it was.
        // The three placeholders are bound in the order serverId, downloadUrl, id.
        this.updateServerIdAndUrlStatement = new androidx.room.SharedSQLiteStatement(appDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE attachment SET serverId= ?, downloadUrl= ? WHERE id= ?";
            }
        };
        // Changes the webViewLink column of one row; the link is placeholder 1 and the id is
        // placeholder 2.
        this.updateWebViewLinkStatement = new androidx.room.SharedSQLiteStatement(appDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE attachment SET webViewLink = ? WHERE id = ?";
            }
        };
        new AtomicBoolean(false);
        this.deleteByChannelIdStatement = new androidx.room.SharedSQLiteStatement(appDatabase) {
            @Override
            public String createQuery() {
                // Removes every attachment row of the channel in one statement and returns how
                // many rows executeUpdateDelete() reports.
                return "DELETE FROM attachment WHERE channelId = ?";
            }
        };
        // Has the same effect as deleteAdapter, but takes the id as a plain string instead of a
        // whole Attachment.
        this.deleteByIdStatement = new androidx.room.SharedSQLiteStatement(appDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM attachment WHERE id= ?";
            }
        };
        // NULL is written into the SQL text rather than bound, so the id is the only placeholder.
        // A row cleared here no longer matches the `localUri IS NOT NULL` filter of
        // findWithLocalUri.
        this.clearLocalUriStatement = new androidx.room.SharedSQLiteStatement(appDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE attachment SET localUri = NULL WHERE id = ?";
            }
        };
    }

    /**
     * The argument is cast before anything else, so a non-Attachment fails with ClassCastException
     * before any transaction is begun. The two assertions then reject a call from inside a
     * suspending transaction or from the main thread. If handle() throws, the finally block ends
     * the transaction without success and the delete is rolled back.
     */
    @Override
    public int deleteAttachment(Object obj) {
        Attachment attachment = (Attachment) obj;
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // handle() returns the number of rows the DELETE removed, which is 0 when no stored
            // row has the attachment's id.
            int count = this.deleteAdapter.handle(attachment) + 0;
            this.database.setTransactionSuccessful();
            return count;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns the SQLite rowid of the new row. When OR IGNORE skips the row because of a conflict,
     * it returns -1 instead, and upsertMessage tests for exactly that value.
     */
    @Override
    public long insertAttachment(Object obj) {
        Attachment attachment = (Attachment) obj;
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            long rowId = this.insertAdapter.insertAndReturnId(attachment);
            this.database.setTransactionSuccessful();
            return rowId;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * All elements are inserted inside one transaction, so if an exception escapes, none of them
     * stay. The returned list holds one rowid per element in input order, with -1 for each element
     * that OR IGNORE skipped.
     */
    @Override
    public List<Long> insertAttachments(List<? extends Attachment> list) {
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            List<Long> rowIds = this.insertAdapter.insertAndReturnIdsList(list);
            this.database.setTransactionSuccessful();
            return rowIds;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * The row count from handle() is discarded, so the caller cannot tell whether any row matched.
     * An Attachment whose id is not stored changes nothing and raises nothing.
     */
    @Override
    public void updateAttachment(Object obj) {
        Attachment attachment = (Attachment) obj;
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            this.updateAdapter.handle(attachment);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * handleMultiple applies the update once per element inside this single transaction. If one
     * element aborts on a constraint, the exception leaves the try block, and endTransaction
     * without success undoes the updates already applied to earlier elements.
     */
    @Override
    public void updateAttachments(List<? extends Attachment> list) {
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            this.updateAdapter.handleMultiple(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Runs an insert and then, if needed, an update inside one outer transaction, so both steps
     * commit or roll back together. The transactions begun inside insertAttachment and
     * updateAttachment nest within this one. The method returns the Attachment object it was
     * given, not a row read back from the table.
     */
    @Override
    public Object upsertMessage(Object obj) {
        Attachment attachment = (Attachment) obj;
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // On the first call for a new id, the insert adds the row and returns its rowid, so
            // the update is skipped. On a later call with the same id, OR IGNORE skips the insert
            // and returns -1, and the update then rewrites all 18 columns from the passed object.
            if (insertAttachment(attachment) == -1) {
                updateAttachment(attachment);
            }
            this.database.setTransactionSuccessful();
            return attachment;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns whatever CoroutinesRoom.execute returns for the suspending call; the true flag asks
     * Room to run the callable within a transaction. The statement is acquired inside the
     * callable, so it is taken and returned on whichever thread runs the callable.
     */
    @Override
    public Object clearLocalUri(final String id, Continuation<? super Unit> continuation) {
        return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                androidx.sqlite.db.SupportSQLiteStatement statement = AttachmentDaoImpl.this.clearLocalUriStatement.acquire();
                // A null id binds NULL; since `id = NULL` never matches, the update then clears
                // nothing.
                if (id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, id);
                }
                AttachmentDaoImpl.this.database.assertNotMainThread();
                AttachmentDaoImpl.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    AttachmentDaoImpl.this.database.setTransactionSuccessful();
                } catch (Throwable throwable) {
                    AttachmentDaoImpl.this.database.endTransaction();
                    AttachmentDaoImpl.this.clearLocalUriStatement.release(statement);
                    throw throwable;
                }
                AttachmentDaoImpl.this.database.endTransaction();
                androidx.room.SharedSQLiteStatement shared = AttachmentDaoImpl.this.clearLocalUriStatement;
                // frees the shared statement for reuse when it is the cached one
                {
                    shared.release(statement);
                }
                return Unit.INSTANCE;
            }
        }, continuation);
    }

    /**
     * Deletes synchronously on the caller's thread and returns the number of rows removed. For
     * example, a channel holding three attachments yields 3, and an unknown or null channel id
     * yields 0.
     */
    @Override
    public int deleteByChannelId(String channelId) {
        this.database.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement statement = this.deleteByChannelIdStatement.acquire();
        if (channelId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, channelId);
        }
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        int count;
        try {
            // executeUpdateDelete() reports the rows the DELETE affected; the count is captured
            // before the commit so it can be returned after the statement has been released.
            count = statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } catch (Throwable throwable) {
            this.database.endTransaction();
            this.deleteByChannelIdStatement.release(statement);
            throw throwable;
        }
        this.database.endTransaction();
        androidx.room.SharedSQLiteStatement shared = this.deleteByChannelIdStatement;
        // frees the shared statement for reuse when it is the cached one
        {
            shared.release(statement);
        }
        return count;
    }

    /**
     * Same transaction and release pattern as deleteByChannelId, but filters on id; the result is
     * the number of rows removed, or 0 for an unknown or null id.
     */
    @Override
    public int deleteById(String id) {
        this.database.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement statement = this.deleteByIdStatement.acquire();
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, id);
        }
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        int count;
        try {
            count = statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } catch (Throwable throwable) {
            this.database.endTransaction();
            this.deleteByIdStatement.release(statement);
            throw throwable;
        }
        this.database.endTransaction();
        androidx.room.SharedSQLiteStatement shared = this.deleteByIdStatement;
        // frees the shared statement for reuse when it is the cached one
        {
            shared.release(statement);
        }
        return count;
    }

    /**
     * The query object is acquired and bound on the caller's thread and captured as final by the
     * callable. It is released only in the callable's finally block, after the read. The false
     * flag means the read is not wrapped in a transaction.
     */
    @Override
    public Object findById(String id, Continuation<? super Attachment> continuation) {
        // The lookup takes one argument, bound here before the query is handed to androidx.room.CoroutinesRoom.b.
        final androidx.room.RoomSQLiteQuery statement = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM attachment WHERE id = ?", 1);
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, id);
        }
        return androidx.room.CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<Attachment>() {
            @Override
            public Attachment call() throws Exception {
                Attachment attachment;
                Cursor cursor = androidx.room.util.DBUtil.query(AttachmentDaoImpl.this.database, statement, false, null);
                try {
                    // Column positions are looked up once by name, so the order in which `SELECT
                    // *` returns columns does not matter. getColumnIndexOrThrow throws if any
                    // expected column is missing, before any row is read.
                    int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int serverIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "serverId");
                    int channelIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "channelId");
                    int nameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int originalMimeTypeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "originalMimeType");
                    int contentTypeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contentType");
                    int lengthIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "length");
                    int createdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "created");
                    int modifiedIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "modified");
                    int downloadUrlIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "downloadUrl");
                    int localUriIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "localUri");
                    int fileIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "fileId");
                    int storageIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "storage");
                    int storageAvailableIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "storageAvailable");
                    int webViewLinkIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "webViewLink");
                    int widthIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "width");
                    int heightIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "height");
                    int displayNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "displayName");
                    // Only the first row is mapped. If the cursor is empty, for example for an
                    // unknown or null id, moveToFirst() is false and the result is null.
                    if (cursor.moveToFirst()) {
                        String rowId = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                        String serverId = cursor.isNull(serverIdIndex) ? null : cursor.getString(serverIdIndex);
                        String channelId = cursor.isNull(channelIdIndex) ? null : cursor.getString(channelIdIndex);
                        String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        String originalMimeType = cursor.isNull(originalMimeTypeIndex) ? null : cursor.getString(originalMimeTypeIndex);
                        String contentType = cursor.isNull(contentTypeIndex) ? null : cursor.getString(contentTypeIndex);
                        // When the column is NULL, the converter is called with null, and whatever
                        // it returns is stored in the Attachment unchanged.
                        AttachmentType type = AttachmentDaoImpl.this.converters.toAttachmentType(contentType);
                        Long length = cursor.isNull(lengthIndex) ? null : Long.valueOf(cursor.getLong(lengthIndex));
                        Long created = cursor.isNull(createdIndex) ? null : Long.valueOf(cursor.getLong(createdIndex));
                        Long modified = cursor.isNull(modifiedIndex) ? null : Long.valueOf(cursor.getLong(modifiedIndex));
                        String downloadUrl = cursor.isNull(downloadUrlIndex) ? null : cursor.getString(downloadUrlIndex);
                        String localUri = cursor.isNull(localUriIndex) ? null : cursor.getString(localUriIndex);
                        String fileId = cursor.isNull(fileIdIndex) ? null : cursor.getString(fileIdIndex);
                        String storageName = cursor.isNull(storageIndex) ? null : cursor.getString(storageIndex);
                        AttachmentStorage storage = AttachmentDaoImpl.this.converters.toAttachmentStorage(storageName);
                        Integer storageAvailable = cursor.isNull(storageAvailableIndex) ? null : Integer.valueOf(cursor.getInt(storageAvailableIndex));
                        // The constructor arguments follow the same column order as the insert
                        // list. The flag is rebuilt as NULL to null, 0 to false and any other
                        // value to true, so a stored 1 reads back as true. The last four fields
                        // are read inline with the same null checks.
                        attachment = new Attachment(rowId, serverId, channelId, name, originalMimeType, type, length, created, modified, downloadUrl, localUri, fileId, storage, storageAvailable == null ? null : Boolean.valueOf(storageAvailable.intValue() != 0), cursor.isNull(webViewLinkIndex) ? null : cursor.getString(webViewLinkIndex), cursor.isNull(widthIndex) ? null : Integer.valueOf(cursor.getInt(widthIndex)), cursor.isNull(heightIndex) ? null : Integer.valueOf(cursor.getInt(heightIndex)), cursor.isNull(displayNameIndex) ? null : cursor.getString(displayNameIndex));
                    } else {
                        attachment = null;
                    }
                    return attachment;
                } finally {
                    // The cursor is closed and release() is still reached when building the Attachment
                    // throws.
                    cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Uses the same row mapping as findById, but filters on serverId. Without an ORDER BY, if
     * several rows share a serverId, SQLite decides which one comes first, and only that one is
     * returned.
     */
    @Override
    public Object findByServerId(String serverId, Continuation<? super Attachment> continuation) {
        final androidx.room.RoomSQLiteQuery statement = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM attachment WHERE serverId = ?", 1);
        statement.bindString(1, serverId);
        return androidx.room.CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<Attachment>() {
            @Override
            public Attachment call() throws Exception {
                Attachment attachment;
                Cursor cursor = androidx.room.util.DBUtil.query(AttachmentDaoImpl.this.database, statement, false, null);
                try {
                    int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int serverIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "serverId");
                    int channelIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "channelId");
                    int nameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int originalMimeTypeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "originalMimeType");
                    int contentTypeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contentType");
                    int lengthIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "length");
                    int createdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "created");
                    int modifiedIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "modified");
                    int downloadUrlIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "downloadUrl");
                    int localUriIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "localUri");
                    int fileIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "fileId");
                    int storageIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "storage");
                    int storageAvailableIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "storageAvailable");
                    int webViewLinkIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "webViewLink");
                    int widthIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "width");
                    int heightIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "height");
                    int displayNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "displayName");
                    // No matching row leaves moveToFirst() false, and null is returned.
                    if (cursor.moveToFirst()) {
                        String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                        String rowServerId = cursor.isNull(serverIdIndex) ? null : cursor.getString(serverIdIndex);
                        String channelId = cursor.isNull(channelIdIndex) ? null : cursor.getString(channelIdIndex);
                        String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        String originalMimeType = cursor.isNull(originalMimeTypeIndex) ? null : cursor.getString(originalMimeTypeIndex);
                        String contentType = cursor.isNull(contentTypeIndex) ? null : cursor.getString(contentTypeIndex);
                        AttachmentType type = AttachmentDaoImpl.this.converters.toAttachmentType(contentType);
                        Long length = cursor.isNull(lengthIndex) ? null : Long.valueOf(cursor.getLong(lengthIndex));
                        Long created = cursor.isNull(createdIndex) ? null : Long.valueOf(cursor.getLong(createdIndex));
                        Long modified = cursor.isNull(modifiedIndex) ? null : Long.valueOf(cursor.getLong(modifiedIndex));
                        String downloadUrl = cursor.isNull(downloadUrlIndex) ? null : cursor.getString(downloadUrlIndex);
                        String localUri = cursor.isNull(localUriIndex) ? null : cursor.getString(localUriIndex);
                        String fileId = cursor.isNull(fileIdIndex) ? null : cursor.getString(fileIdIndex);
                        String storageName = cursor.isNull(storageIndex) ? null : cursor.getString(storageIndex);
                        AttachmentStorage storage = AttachmentDaoImpl.this.converters.toAttachmentStorage(storageName);
                        Integer storageAvailable = cursor.isNull(storageAvailableIndex) ? null : Integer.valueOf(cursor.getInt(storageAvailableIndex));
                        // The local is named rowServerId so that it does not shadow the serverId
                        // parameter bound above; the mapping is otherwise the same as in findById.
                        attachment = new Attachment(id, rowServerId, channelId, name, originalMimeType, type, length, created, modified, downloadUrl, localUri, fileId, storage, storageAvailable == null ? null : Boolean.valueOf(storageAvailable.intValue() != 0), cursor.isNull(webViewLinkIndex) ? null : cursor.getString(webViewLinkIndex), cursor.isNull(widthIndex) ? null : Integer.valueOf(cursor.getInt(widthIndex)), cursor.isNull(heightIndex) ? null : Integer.valueOf(cursor.getInt(heightIndex)), cursor.isNull(displayNameIndex) ? null : cursor.getString(displayNameIndex));
                    } else {
                        attachment = null;
                    }
                    return attachment;
                } finally {
                    cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Runs synchronously on the caller's thread. The messageId test sits in the JOIN's ON clause,
     * so only attachments linked to that message through message_attachment are returned. An
     * attachment appears once for each link row it has.
     */
    @Override
    public List<Attachment> findByMessageId(String messageId) {
        final androidx.room.RoomSQLiteQuery statement = androidx.room.RoomSQLiteQuery.acquire("SELECT attachment.*  FROM attachment  JOIN message_attachment ON (message_attachment.attachmentId = attachment.id AND message_attachment.messageId = ?)", 1);
        // A null messageId binds NULL, which matches no link row, so the result is an empty list.
        if (messageId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, messageId);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, statement, false, null);
        try {
            int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int serverIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "serverId");
            int channelIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "channelId");
            int nameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int originalMimeTypeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "originalMimeType");
            int contentTypeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contentType");
            int lengthIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "length");
            int createdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "created");
            int modifiedIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "modified");
            int downloadUrlIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "downloadUrl");
            int localUriIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "localUri");
            int fileIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "fileId");
            int storageIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "storage");
            int storageAvailableIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "storageAvailable");
            int webViewLinkIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "webViewLink");
            int widthIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "width");
            int heightIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "height");
            int displayNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "displayName");
            // The list is presized to the cursor's row count, so filling it never has to grow the
            // backing array; with no rows the result is an empty list, never null.
            ArrayList<Attachment> arrayList = new ArrayList<>(cursor.getCount());
            // The cursor starts before the first row, so moveToNext() visits every row exactly
            // once and stops when it returns false.
            while (cursor.moveToNext()) {
                String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                String serverId = cursor.isNull(serverIdIndex) ? null : cursor.getString(serverIdIndex);
                String channelId = cursor.isNull(channelIdIndex) ? null : cursor.getString(channelIdIndex);
                String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                String originalMimeType = cursor.isNull(originalMimeTypeIndex) ? null : cursor.getString(originalMimeTypeIndex);
                String contentType = cursor.isNull(contentTypeIndex) ? null : cursor.getString(contentTypeIndex);
                AttachmentType type = this.converters.toAttachmentType(contentType);
                Long length = cursor.isNull(lengthIndex) ? null : Long.valueOf(cursor.getLong(lengthIndex));
                Long created = cursor.isNull(createdIndex) ? null : Long.valueOf(cursor.getLong(createdIndex));
                Long modified = cursor.isNull(modifiedIndex) ? null : Long.valueOf(cursor.getLong(modifiedIndex));
                String downloadUrl = cursor.isNull(downloadUrlIndex) ? null : cursor.getString(downloadUrlIndex);
                String localUri = cursor.isNull(localUriIndex) ? null : cursor.getString(localUriIndex);
                String fileId = cursor.isNull(fileIdIndex) ? null : cursor.getString(fileIdIndex);
                String storageName = cursor.isNull(storageIndex) ? null : cursor.getString(storageIndex);
                AttachmentStorage storage = this.converters.toAttachmentStorage(storageName);
                Integer storageAvailable = cursor.isNull(storageAvailableIndex) ? null : Integer.valueOf(cursor.getInt(storageAvailableIndex));
                arrayList.add(new Attachment(id, serverId, channelId, name, originalMimeType, type, length, created, modified, downloadUrl, localUri, fileId, storage, storageAvailable == null ? null : Boolean.valueOf(storageAvailable.intValue() != 0), cursor.isNull(webViewLinkIndex) ? null : cursor.getString(webViewLinkIndex), cursor.isNull(widthIndex) ? null : Integer.valueOf(cursor.getInt(widthIndex)), cursor.isNull(heightIndex) ? null : Integer.valueOf(cursor.getInt(heightIndex)), cursor.isNull(displayNameIndex) ? null : cursor.getString(displayNameIndex)));
            }
            return arrayList;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * The query has no placeholders, so it is acquired with an argument count of 0 and nothing is
     * bound. It returns every attachment that still has a local file reference, which is the set
     * that clearLocalUri removes entries from.
     */
    @Override
    public Object findWithLocalUri(Continuation<? super List<Attachment>> continuation) {
        final androidx.room.RoomSQLiteQuery statement = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM attachment WHERE localUri IS NOT NULL", 0);
        return androidx.room.CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<List<Attachment>>() {
            @Override
            public List<Attachment> call() throws Exception {
                Cursor cursor = androidx.room.util.DBUtil.query(AttachmentDaoImpl.this.database, statement, false, null);
                try {
                    int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int serverIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "serverId");
                    int channelIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "channelId");
                    int nameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int originalMimeTypeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "originalMimeType");
                    int contentTypeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contentType");
                    int lengthIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "length");
                    int createdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "created");
                    int modifiedIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "modified");
                    int downloadUrlIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "downloadUrl");
                    int localUriIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "localUri");
                    int fileIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "fileId");
                    int storageIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "storage");
                    int storageAvailableIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "storageAvailable");
                    int webViewLinkIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "webViewLink");
                    int widthIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "width");
                    int heightIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "height");
                    int displayNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "displayName");
                    // Presized like the synchronous list reader; if no row has a localUri, the
                    // result is an empty list.
                    ArrayList<Attachment> arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                        String serverId = cursor.isNull(serverIdIndex) ? null : cursor.getString(serverIdIndex);
                        String channelId = cursor.isNull(channelIdIndex) ? null : cursor.getString(channelIdIndex);
                        String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        String originalMimeType = cursor.isNull(originalMimeTypeIndex) ? null : cursor.getString(originalMimeTypeIndex);
                        String contentType = cursor.isNull(contentTypeIndex) ? null : cursor.getString(contentTypeIndex);
                        AttachmentType type = AttachmentDaoImpl.this.converters.toAttachmentType(contentType);
                        Long length = cursor.isNull(lengthIndex) ? null : Long.valueOf(cursor.getLong(lengthIndex));
                        Long created = cursor.isNull(createdIndex) ? null : Long.valueOf(cursor.getLong(createdIndex));
                        Long modified = cursor.isNull(modifiedIndex) ? null : Long.valueOf(cursor.getLong(modifiedIndex));
                        String downloadUrl = cursor.isNull(downloadUrlIndex) ? null : cursor.getString(downloadUrlIndex);
                        String localUri = cursor.isNull(localUriIndex) ? null : cursor.getString(localUriIndex);
                        String fileId = cursor.isNull(fileIdIndex) ? null : cursor.getString(fileIdIndex);
                        String storageName = cursor.isNull(storageIndex) ? null : cursor.getString(storageIndex);
                        AttachmentStorage storage = AttachmentDaoImpl.this.converters.toAttachmentStorage(storageName);
                        Integer storageAvailable = cursor.isNull(storageAvailableIndex) ? null : Integer.valueOf(cursor.getInt(storageAvailableIndex));
                        arrayList.add(new Attachment(id, serverId, channelId, name, originalMimeType, type, length, created, modified, downloadUrl, localUri, fileId, storage, storageAvailable == null ? null : Boolean.valueOf(storageAvailable.intValue() != 0), cursor.isNull(webViewLinkIndex) ? null : cursor.getString(webViewLinkIndex), cursor.isNull(widthIndex) ? null : Integer.valueOf(cursor.getInt(widthIndex)), cursor.isNull(heightIndex) ? null : Integer.valueOf(cursor.getInt(heightIndex)), cursor.isNull(displayNameIndex) ? null : cursor.getString(displayNameIndex)));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Returns, through the continuation, how many rows changed. An unknown id gives 0, and a
     * matching id gives the number of rows with that id.
     */
    @Override
    public Object updateWebViewLink(final String id, final String webViewLink, Continuation<? super Integer> continuation) {
        return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                androidx.sqlite.db.SupportSQLiteStatement statement = AttachmentDaoImpl.this.updateWebViewLinkStatement.acquire();
                // Passing a null link binds NULL, which clears the stored webViewLink rather than
                // leaving it unchanged.
                if (webViewLink == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, webViewLink);
                }
                if (id == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, id);
                }
                AttachmentDaoImpl.this.database.assertNotMainThread();
                AttachmentDaoImpl.this.database.beginTransaction();
                Integer count;
                try {
                    // The count from executeUpdateDelete() is boxed so it can be returned through the Callable.
                    count = Integer.valueOf(statement.executeUpdateDelete());
                    AttachmentDaoImpl.this.database.setTransactionSuccessful();
                } catch (Throwable throwable) {
                    AttachmentDaoImpl.this.database.endTransaction();
                    AttachmentDaoImpl.this.updateWebViewLinkStatement.release(statement);
                    throw throwable;
                }
                AttachmentDaoImpl.this.database.endTransaction();
                androidx.room.SharedSQLiteStatement shared = AttachmentDaoImpl.this.updateWebViewLinkStatement;
                // frees the shared statement for reuse when it is the cached one
                {
                    shared.release(statement);
                }
                return count;
            }
        }, continuation);
    }

    /**
     * Runs synchronously on the caller's thread and returns how many rows had their serverId and
     * downloadUrl replaced; other columns are untouched.
     */
    @Override
    public int updateServerIdAndUrl(String id, String serverId, String downloadUrl) {
        this.database.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement statement = this.updateServerIdAndUrlStatement.acquire();
        // serverId and downloadUrl go to positions 1 and 2 in the order the SQL names them, and
        // the id goes to position 3.
        statement.bindString(1, serverId);
        statement.bindString(2, downloadUrl);
        // A null id binds NULL, which matches no row, so the update changes nothing and returns 0.
        if (id == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, id);
        }
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        int count;
        try {
            // The count is read before the commit and returned after both endTransaction() and
            // release() have run.
            count = statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } catch (Throwable throwable) {
            this.database.endTransaction();
            this.updateServerIdAndUrlStatement.release(statement);
            throw throwable;
        }
        this.database.endTransaction();
        androidx.room.SharedSQLiteStatement shared = this.updateServerIdAndUrlStatement;
        // frees the shared statement for reuse when it is the cached one
        {
            shared.release(statement);
        }
        return count;
    }
}
