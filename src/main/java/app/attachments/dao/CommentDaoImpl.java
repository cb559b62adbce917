/*
 * Maps Comment entities to and from the SQLite `comment` table through Room, and also reads
 * comment rows joined with sender rows and attachment rows grouped by channelId. The constructor
 * builds one insert adapter, one update adapter and three reusable single-purpose statements, all
 * bound to the same RoomDatabase. Each write method rejects calls from the main thread and runs
 * its statement inside beginTransaction/setTransactionSuccessful/endTransaction. Each read binds
 * parameters to a pooled RoomSQLiteQuery, runs it through DBUtil.query, looks columns up by name,
 * and closes the cursor in a finally block. The shared converters turn enums and response objects
 * into strings on the way in and back on the way out, so the bind and read paths must use matching
 * converter pairs. upsert depends on INSERT OR IGNORE reporting -1 for a skipped row so that it
 * can fall back to update.
 */
package app.attachments.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.chat.message.DataConverters;

import com.quaranix.messenger.android.io.model.AttachmentType;
import com.quaranix.messenger.android.io.model.receive.AttachmentStorage;
import com.quaranix.messenger.android.io.model.receive.LikeCountResponse;
import com.quaranix.messenger.android.io.model.receive.PermissionsResponse;
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum;
import com.quaranix.messenger.android.io.persistence.data.Attachment;
import com.quaranix.messenger.android.io.persistence.data.Comment;
import com.quaranix.messenger.android.io.persistence.data.CommentWithSender;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Generated data access for the {@code comment} table.
 */
public final class CommentDaoImpl extends CommentDao {
    /**
     * Every adapter and shared statement below is created against this database, and every
     * transaction in the class is opened and closed through it.
     */
    public final androidx.room.RoomDatabase database;
    /**
     * Uses INSERT OR IGNORE, so a row whose key already exists is skipped rather than failing;
     * Room then reports -1 as the row id, and upsert relies on that value.
     */
    public final androidx.room.EntityInsertionAdapter<Comment> insertionAdapter;
    /**
     * Uses UPDATE OR ABORT keyed on `id`, so a constraint violation aborts the statement and
     * surfaces as an exception rather than being skipped.
     */
    public final androidx.room.EntityDeletionOrUpdateAdapter<Comment> updateAdapter;
    /**
     * Each SharedSQLiteStatement hands out a reusable compiled statement; every acquire() in this
     * class is paired with a release() in a finally block so the statement can be reused.
     */
    public final androidx.room.SharedSQLiteStatement updateLikeCountStatement;
    public final androidx.room.SharedSQLiteStatement deleteStatement;
    public final androidx.room.SharedSQLiteStatement deleteByTargetStatement;
    /**
     * One converter instance serves every bind and read, so a value written with a from/ToString
     * converter must be read back with its matching to-converter.
     */
    public final DataConverters converters = new DataConverters();

    /**
     * Only wires adapters and statements to the database; no SQL runs until one of the methods
     * below is called.
     */
    public CommentDaoImpl(androidx.room.RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new androidx.room.EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // The column order here fixes placeholder positions 1 to 12, which bind() fills in
                // that order; adding or moving a column means changing both this list and every
                // bind call.
                return "INSERT OR IGNORE INTO `comment` (`id`,`targetId`,`targetType`,`authorId`,`created`,`modified`,`message`,`edited`,`isReported`,`permissions`,`likeCountResponse`,`subscriptionToken`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object obj) {
                // component1 to component12 are bound to placeholders 1 to 12 in order; each
                // nullable string becomes SQL NULL rather than an empty string.
                Comment entity = (Comment) obj;
                if (entity.component1() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.component1());
                }
                if (entity.component2() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.component2());
                }
                // The target type is stored as the converter's string, and a null result from the
                // converter is stored as NULL.
                String targetTypeEnum = converters.targetTypeToString(entity.component3());
                if (targetTypeEnum == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, targetTypeEnum);
                }
                if (entity.component4() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.component4());
                }
                // created and modified are bound unconditionally with bindLong; unlike the other
                // columns, they have no NULL branch.
                statement.bindLong(5, entity.component5());
                statement.bindLong(6, entity.component6());
                if (entity.component7() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.component7());
                }
                // Boolean columns are stored as integers: true becomes 1, false becomes 0, and
                // null stays NULL. For example, edited=false and isReported=null bind 0 at
                // position 8 and NULL at position 9.
                Integer _tmp = null;
                Boolean _tmp_1 = entity.component8();
                Integer _tmp_2 = _tmp_1 == null ? null : Integer.valueOf(_tmp_1.booleanValue() ? 1 : 0);
                if (_tmp_2 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, _tmp_2.intValue());
                }
                Boolean _tmp_3 = entity.component9();
                if (_tmp_3 != null) {
                    _tmp = Integer.valueOf(_tmp_3.booleanValue() ? 1 : 0);
                }
                if (_tmp == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, _tmp.intValue());
                }
                // Permissions and like counts are stored as converter-produced strings; findById
                // turns them back with toPermissionsResponse and toLikeCountResponse.
                String permissionsResponse = converters.fromPermissionsResponse(entity.component10());
                if (permissionsResponse == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, permissionsResponse);
                }
                String likeCountResponse = converters.fromLikeCountResponse(entity.component11());
                if (likeCountResponse == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, likeCountResponse);
                }
                if (entity.component12() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.component12());
                }
            }
        };
        new AtomicBoolean(false);
        // Binds positions 1 to 12 exactly as the insert adapter does, plus the entity's id again
        // at position 13 for the WHERE clause.
        this.updateAdapter = new androidx.room.EntityDeletionOrUpdateAdapter(__db) {
            @Override
            public String createQuery() {
                // `id` is also in the SET list, but it receives the same value that the WHERE
                // clause matched, so the key of the updated row does not change.
                return "UPDATE OR ABORT `comment` SET `id` = ?,`targetId` = ?,`targetType` = ?,`authorId` = ?,`created` = ?,`modified` = ?,`message` = ?,`edited` = ?,`isReported` = ?,`permissions` = ?,`likeCountResponse` = ?,`subscriptionToken` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object obj) {
                Comment entity = (Comment) obj;
                if (entity.component1() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.component1());
                }
                if (entity.component2() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.component2());
                }
                String targetTypeEnum = converters.targetTypeToString(entity.component3());
                if (targetTypeEnum == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, targetTypeEnum);
                }
                if (entity.component4() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.component4());
                }
                statement.bindLong(5, entity.component5());
                statement.bindLong(6, entity.component6());
                if (entity.component7() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.component7());
                }
                Integer _tmp = null;
                Boolean _tmp_1 = entity.component8();
                Integer _tmp_2 = _tmp_1 == null ? null : Integer.valueOf(_tmp_1.booleanValue() ? 1 : 0);
                if (_tmp_2 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, _tmp_2.intValue());
                }
                Boolean _tmp_3 = entity.component9();
                if (_tmp_3 != null) {
                    _tmp = Integer.valueOf(_tmp_3.booleanValue() ? 1 : 0);
                }
                if (_tmp == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, _tmp.intValue());
                }
                String permissionsResponse = converters.fromPermissionsResponse(entity.component10());
                if (permissionsResponse == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, permissionsResponse);
                }
                String likeCountResponse = converters.fromLikeCountResponse(entity.component11());
                if (likeCountResponse == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, likeCountResponse);
                }
                if (entity.component12() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.component12());
                }
                // WHERE `id` = ?
                if (entity.component1() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.component1());
                }
            }
        };
        // Placeholder 1 takes the serialized like count and placeholder 2 takes the comment id;
        // updateLikeCountResponse binds them in that order.
        this.updateLikeCountStatement = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE comment SET likeCountResponse = ? WHERE id = ?";
            }
        };
        this.deleteStatement = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM comment WHERE id = ?";
            }
        };
        // Matches on targetId only, so it removes comments of every target type that share that
        // targetId.
        this.deleteByTargetStatement = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM comment WHERE targetId = ?";
            }
        };
    }

    /**
     * Returns the new row id, or -1 when OR IGNORE skipped an existing row. Before any work, the
     * two asserts reject calls from the main thread and calls made while a suspending transaction
     * is active.
     */
    @Override
    public long insertAndReturnId(Object obj) {
        Comment comment = (Comment) obj;
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // The adapter's primitive result is boxed here and unboxed again on return, so the
            // value is unchanged.
            Long returnable = Long.valueOf(this.insertionAdapter.insertAndReturnId(comment));
            this.database.setTransactionSuccessful();
            return returnable.longValue();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<Long> insertAndReturnIdList(List<? extends Comment> objList) {
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // One call covers the whole list, so all inserts share a single beginTransaction()/setTransactionSuccessful()/endTransaction() span; a
            // throw partway skips setTransactionSuccessful() for all of them.
            List<Long> returnable = this.insertionAdapter.insertAndReturnIdsList(objList);
            this.database.setTransactionSuccessful();
            return returnable;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void update(Object obj) {
        Comment comment = (Comment) obj;
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            this.updateAdapter.handle(comment);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void updateList(List<? extends Comment> objList) {
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // All updates in the list share one beginTransaction()/setTransactionSuccessful()/endTransaction() span, as in insertAndReturnIdList.
            this.updateAdapter.handleMultiple(objList);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Example: for a comment with a new id, insertAndReturnId yields a row id, so update is
     * skipped. For an id already stored, the insert is ignored and yields -1, so update overwrites
     * all twelve columns. Either way, the method returns the same object it was given.
     */
    @Override
    public Object upsert(Object obj) {
        Comment comment = (Comment) obj;
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // The insert and, when it was ignored, the update both run between this method's beginTransaction()
            // and endTransaction(). If update throws, the setTransactionSuccessful() below is skipped.
            long insertResult = insertAndReturnId(comment);
            // the row already exists, so update it instead
            if (insertResult == -1) {
                update(comment);
            }
            this.database.setTransactionSuccessful();
            return comment;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Wraps the superclass's per-item upsertList logic in one outer transaction, so the nested
     * transactions opened by the individual calls commit together.
     */
    @Override
    public List<Comment> upsertList(List<? extends Comment> comments) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            super.upsertList(comments);
            this.database.setTransactionSuccessful();
            // Hands back the caller's own list object behind an unchecked cast, not a new list.
            return (List<Comment>) comments;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns the number of rows removed, 0 when none match. A null targetId binds NULL, and
     * because `targetId = NULL` is never true in SQL, that case deletes nothing and returns 0.
     */
    @Override
    public int deleteByTargetId(String targetId) {
        this.database.assertNotSuspendingTransaction();
        // The statement is acquired and bound before the main-thread assert and before the
        // transaction opens; the finally block releases it even if the transaction step throws.
        androidx.sqlite.db.SupportSQLiteStatement _stmt = this.deleteByTargetStatement.acquire();
        if (targetId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, targetId);
        }
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            int _result = _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
            // The statement taken from deleteByTargetStatement is handed back in the same finally,
            // after endTransaction(), whether or not executeUpdateDelete() throws.
            this.deleteByTargetStatement.release(_stmt);
        }
    }

    /**
     * Returns 1 when a row with this id was removed and 0 otherwise; a null id, like a null target
     * id above, matches nothing.
     */
    @Override
    public int deleteById(String id) {
        this.database.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement _stmt = this.deleteStatement.acquire();
        if (id == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, id);
        }
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            int _result = _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
            // Same order as deleteByTargetId: endTransaction() first, then the statement goes back to
            // deleteStatement.
            this.deleteStatement.release(_stmt);
        }
    }

    /**
     * Returns the first matching row as a Comment, or null when no row matches. Unlike the write
     * methods, this read does not assert that it is off the main thread.
     */
    @Override
    public Comment findById(String id) {
        Comment _result;
        // The pooled query reserves one argument slot; it is released in the finally block after
        // the cursor closes.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM comment WHERE id = ?", 1);
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, id);
        }
        this.database.assertNotSuspendingTransaction();
        // The cursor is read as returned, with no copy into memory, and with no cancellation
        // signal.
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
        try {
            // Columns are found by name, so the mapping does not depend on the order of the
            // table's columns; a missing column makes getColumnIndexOrThrow throw.
            int columnIndexOrThrow = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int columnIndexOrThrow2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "targetId");
            int columnIndexOrThrow3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "targetType");
            int columnIndexOrThrow4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "authorId");
            int columnIndexOrThrow5 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "created");
            int columnIndexOrThrow6 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "modified");
            int columnIndexOrThrow7 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "message");
            int columnIndexOrThrow8 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "edited");
            int columnIndexOrThrow9 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isReported");
            int columnIndexOrThrow10 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "permissions");
            int columnIndexOrThrow11 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "likeCountResponse");
            int columnIndexOrThrow12 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "subscriptionToken");
            if (cursor.moveToFirst()) {
                String trimmedString = cursor.isNull(columnIndexOrThrow) ? null : cursor.getString(columnIndexOrThrow);
                String trimmedString2 = cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2);
                String trimmedString3 = cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3);
                // The target type is read back with Enum.valueOf rather than a converter, so a
                // stored string that is not exactly a constant name makes this method throw
                // IllegalArgumentException.
                TargetTypeEnum stringToTargetType = trimmedString3 == null ? null : TargetTypeEnum.valueOf(trimmedString3);
                String trimmedString4 = cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4);
                long targetTypeEnum = cursor.getLong(columnIndexOrThrow5);
                long targetTypeEnum2 = cursor.getLong(columnIndexOrThrow6);
                String trimmedString5 = cursor.isNull(columnIndexOrThrow7) ? null : cursor.getString(columnIndexOrThrow7);
                // Integer flags become Booleans by testing for non-zero: 1 or 2 gives true, 0
                // gives false, and NULL stays null.
                Integer valueOf = cursor.isNull(columnIndexOrThrow8) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow8));
                Boolean valueOf2 = valueOf == null ? null : Boolean.valueOf(valueOf.intValue() != 0);
                Integer valueOf3 = cursor.isNull(columnIndexOrThrow9) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow9));
                Boolean valueOf4 = valueOf3 == null ? null : Boolean.valueOf(valueOf3.intValue() != 0);
                String trimmedString6 = cursor.isNull(columnIndexOrThrow10) ? null : cursor.getString(columnIndexOrThrow10);
                PermissionsResponse stringToPermissions = converters.toPermissionsResponse(trimmedString6);
                String trimmedString7 = cursor.isNull(columnIndexOrThrow11) ? null : cursor.getString(columnIndexOrThrow11);
                LikeCountResponse stringToLikeCount = converters.toLikeCountResponse(trimmedString7);
                String trimmedString8 = cursor.isNull(columnIndexOrThrow12) ? null : cursor.getString(columnIndexOrThrow12);
                // The arguments follow the same order as component1 to component12 in the bind
                // methods, so the constructor and both bind methods must change together.
                _result = new Comment(trimmedString, trimmedString2, stringToTargetType, trimmedString4, targetTypeEnum, targetTypeEnum2, trimmedString5, valueOf2, valueOf4, stringToPermissions, stringToLikeCount, trimmedString8);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            cursor.close();
            _statement.release();
        }
    }

    /**
     * Counts the comments for one target id and one target type. A null for either argument binds
     * NULL, so no row can match and the result is 0.
     */
    @Override
    public int countByTarget(String targetId, TargetTypeEnum targetType) {
        int _result;
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM comment WHERE targetId = ? AND targetType = ?", 2);
        if (targetId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, targetId);
        }
        String targetTypeEnum = this.converters.targetTypeToString(targetType);
        if (targetTypeEnum == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, targetTypeEnum);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
        try {
            if (cursor.moveToFirst()) {
                // COUNT(*) always produces exactly one row, so column 0 holds the count; the else
                // branch only guards against an empty cursor.
                _result = cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            cursor.close();
            _statement.release();
        }
    }

    /**
     * Builds a paging factory for one target's comments, newest first by created. The LEFT JOIN
     * keeps comments whose authorId matches no sender, and the sender_ columns for those comments
     * come back NULL.
     */
    @Override
    public androidx.paging.DataSource.Factory<Integer, CommentWithSender> loadCommentsWithSenders(String targetId, TargetTypeEnum targetType) {
        // Both tables have id, created and modified columns, so each column gets a comment_ or
        // sender_ alias to keep them apart. Placeholder 1 here is the target type and placeholder
        // 2 is the target id, the reverse of countByTarget.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("SELECT comment.id AS comment_id, comment.targetId AS comment_targetId, comment.targetType AS comment_targetType, comment.authorId AS comment_authorId, comment.created AS comment_created, comment.modified AS comment_modified, comment.message AS comment_message, comment.edited AS comment_edited, comment.isReported AS comment_isReported, comment.permissions AS comment_permissions, comment.likeCountResponse AS comment_likeCountResponse,comment.subscriptionToken AS comment_subscriptionToken , sender.id AS sender_id, sender.slug AS sender_slug, sender.created AS sender_created, sender.modified AS sender_modified, sender.displayName AS sender_displayName, sender.displayNameInitials AS sender_displayNameInitials, sender.color AS sender_color, sender.senderIsPublic AS sender_senderIsPublic, sender.imageUrls AS sender_imageUrls, sender.typeName AS sender_typeName, sender.externalWorkspaceMember AS sender_externalWorkspaceMember FROM comment LEFT JOIN sender ON comment.authorId = sender.id WHERE comment.targetType = ? AND comment.targetId = ? ORDER BY comment.created DESC", 2);
        String targetTypeEnum = this.converters.targetTypeToString(targetType);
        if (targetTypeEnum == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, targetTypeEnum);
        }
        if (targetId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, targetId);
        }
        // Each create() builds a new data source, but every data source receives the same bound
        // _statement instance made by this call.
        return new androidx.paging.DataSource.Factory<Integer, CommentWithSender>() {
            @Override
            public androidx.paging.DataSource create() {
                // Passes this dao, the database, the bound query and the table names to
                // CommentWithSenderDataSource, which reads the rows.
                return new CommentWithSenderDataSource(CommentDaoImpl.this, database, _statement, true, true, "attachment", "comment", "sender");
            }
        };
    }

    /**
     * Runs as a suspending call through CoroutinesRoom.execute, outside a transaction, and resumes
     * $completion with the like count, or with null when no row has this id.
     */
    @Override
    public Object loadLikeCountResponse(String id, kotlin.coroutines.Continuation<? super LikeCountResponse> $completion) {
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("SELECT likeCountResponse FROM comment WHERE id = ?", 1);
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, id);
        }

        // This signal is passed to CoroutinesRoom.execute; the DBUtil.query call inside the
        // callable receives null instead.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return androidx.room.CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<LikeCountResponse>() {
            @Override
            public LikeCountResponse call() throws Exception {
                LikeCountResponse likeCountResponse;
                String trimmedString;
                Cursor cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
                try {
                    if (cursor.moveToFirst()) {
                        if (cursor.isNull(0)) {
                            trimmedString = null;
                        } else {
                            trimmedString = cursor.getString(0);
                        }
                        likeCountResponse = converters.toLikeCountResponse(trimmedString);
                    } else {
                        // When no row matches, the method returns null directly without calling
                        // the converter; when a row exists, a NULL column is still passed through
                        // toLikeCountResponse.
                        likeCountResponse = null;
                    }
                    return likeCountResponse;
                } finally {
                    cursor.close();
                    // The cursor is closed before release() on the statement, whether or not reading
                    // throws.
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Rewrites only the likeCountResponse column of one comment and leaves the other eleven
     * columns untouched. Returns the number of rows changed, 0 when the id is unknown or null.
     */
    @Override
    public int updateLikeCountResponse(String id, LikeCountResponse likeCount) {
        this.database.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement _stmt = this.updateLikeCountStatement.acquire();
        // The like count is serialized with the same converter the insert and update adapters use,
        // so findById can read it back.
        String likeCountResponse = this.converters.fromLikeCountResponse(likeCount);
        if (likeCountResponse == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, likeCountResponse);
        }
        if (id == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, id);
        }
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            int _result = _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
            this.updateLikeCountStatement.release(_stmt);
        }
    }

    /**
     * Appends to each list in map the attachments whose channelId equals that list's key. The
     * caller must put a non-null list under every key beforehand; rows for keys without a list are
     * skipped, and an empty map returns without a query.
     */
    public final void loadAttachments(androidx.collection.ArrayMap<String, ArrayList<Attachment>> map) {
        Set<String> keys = map.keySet();
        if (!keys.isEmpty()) {
            // split large key sets into batches of 999 bound variables
            if (map.size() > 999) {
                // Example: 2,500 keys run as batches of 999, 999 and then 502, with the last batch
                // sent by the count > 0 branch. Each recursive call has at most 999 keys, so it
                // skips this branch and goes straight to the query.
                androidx.collection.ArrayMap<String, ArrayList<Attachment>> tmpMap = new androidx.collection.ArrayMap<>(999);
                int count = 0;
                int tmpCount = map.size();
                for (int i = 0; i < tmpCount; i++) {
                    // The batch map holds the same list objects as map, so attachments added
                    // during the recursive call show up in the caller's lists.
                    tmpMap.put(map.keyAt(i), map.valueAt(i));
                    count++;
                    if (count == 999) {
                        loadAttachments(tmpMap);
                        tmpMap = new androidx.collection.ArrayMap<>(999);
                        count = 0;
                    }
                }
                if (count > 0) {
                    loadAttachments(tmpMap);
                    return;
                }
                return;
            }
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("SELECT `id`,`serverId`,`channelId`,`name`,`originalMimeType`,`contentType`,`length`,`created`,`modified`,`downloadUrl`,`localUri`,`fileId`,`storage`,`storageAvailable`,`webViewLink`,`width`,`height`,`displayName` FROM `attachment` WHERE `channelId` IN (");
            int keysSize = keys.size();
            // Writes one comma-separated ? per key, so the number of placeholders always equals
            // keysSize and the argument count given to acquire.
            androidx.room.util.StringUtil.appendPlaceholders(stringBuilder, keysSize);
            stringBuilder.append(")");
            int _argIndex = 1;
            final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(stringBuilder.toString(), 0 + keysSize);
            // Keys are bound in keySet iteration order; order does not matter here because the
            // keys only feed an IN list.
            for (String key : keys) {
                if (key == null) {
                    _statement.bindNull(_argIndex);
                } else {
                    _statement.bindString(_argIndex, key);
                }
                _argIndex++;
            }
            Cursor cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
            try {
                // getColumnIndex returns -1 rather than throwing when channelId is absent, in
                // which case no rows are grouped and the lists stay as they were.
                int _itemKeyIndex = androidx.room.util.CursorUtil.getColumnIndex(cursor, "channelId");
                if (_itemKeyIndex != -1) {
                    int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int _cursorIndexOfServerId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "serverId");
                    int _cursorIndexOfChannelId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "channelId");
                    int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int _cursorIndexOfOriginalMimeType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "originalMimeType");
                    int _cursorIndexOfContentType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contentType");
                    int _cursorIndexOfLength = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "length");
                    int _cursorIndexOfCreated = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "created");
                    int _cursorIndexOfModified = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "modified");
                    int _cursorIndexOfDownloadUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "downloadUrl");
                    int _cursorIndexOfLocalUri = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "localUri");
                    int _cursorIndexOfFileId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "fileId");
                    int _cursorIndexOfStorage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "storage");
                    int _cursorIndexOfStorageAvailable = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "storageAvailable");
                    int _cursorIndexOfWebViewLink = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "webViewLink");
                    int _cursorIndexOfWidth = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "width");
                    int _cursorIndexOfHeight = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "height");
                    int _cursorIndexOfDisplayName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "displayName");
                    while (cursor.moveToNext()) {
                        // Rows are grouped by their channelId; a row whose channelId has no list
                        // in map is read past without building an Attachment.
                        ArrayList<Attachment> _tmpAttachmentsCollection = map.get(cursor.getString(_itemKeyIndex));
                        if (_tmpAttachmentsCollection != null) {

                            String _tmpId = cursor.isNull(_cursorIndexOfId) ? null : cursor.getString(_cursorIndexOfId);
                            String _tmpServerId = cursor.isNull(_cursorIndexOfServerId) ? null : cursor.getString(_cursorIndexOfServerId);
                            String _tmpChannelId = cursor.isNull(_cursorIndexOfChannelId) ? null : cursor.getString(_cursorIndexOfChannelId);
                            String _tmpName = cursor.isNull(_cursorIndexOfName) ? null : cursor.getString(_cursorIndexOfName);
                            String _tmpOriginalMimeType = cursor.isNull(_cursorIndexOfOriginalMimeType) ? null : cursor.getString(_cursorIndexOfOriginalMimeType);
                            String _tmp = cursor.isNull(_cursorIndexOfContentType) ? null : cursor.getString(_cursorIndexOfContentType);
                            // contentType and storage come back through converters, while the
                            // remaining columns are read as plain strings, longs or integers, with
                            // NULL mapped to null.
                            AttachmentType stringToAttachmentType = this.converters.toAttachmentType(_tmp);

                            Long _tmpLength = cursor.isNull(_cursorIndexOfLength) ? null : Long.valueOf(cursor.getLong(_cursorIndexOfLength));
                            Long _tmpCreated = cursor.isNull(_cursorIndexOfCreated) ? null : Long.valueOf(cursor.getLong(_cursorIndexOfCreated));
                            Long _tmpModified = cursor.isNull(_cursorIndexOfModified) ? null : Long.valueOf(cursor.getLong(_cursorIndexOfModified));
                            String _tmpDownloadUrl = cursor.isNull(_cursorIndexOfDownloadUrl) ? null : cursor.getString(_cursorIndexOfDownloadUrl);
                            String _tmpLocalUri = cursor.isNull(_cursorIndexOfLocalUri) ? null : cursor.getString(_cursorIndexOfLocalUri);
                            String _tmpFileId = cursor.isNull(_cursorIndexOfFileId) ? null : cursor.getString(_cursorIndexOfFileId);
                            String _tmp2 = cursor.isNull(_cursorIndexOfStorage) ? null : cursor.getString(_cursorIndexOfStorage);
                            AttachmentStorage stringToAttachmentStorage = this.converters.toAttachmentStorage(_tmp2);

                            Integer _tmp_2 = cursor.isNull(_cursorIndexOfStorageAvailable) ? null : Integer.valueOf(cursor.getInt(_cursorIndexOfStorageAvailable));
                            // storageAvailable uses the same integer-to-Boolean rule as the
                            // comment flags: 0 is false, any other value is true, and NULL is
                            // null.
                            Boolean _tmpStorageAvailable = _tmp_2 == null ? null : _tmp_2.intValue() != 0;
                            String _tmpWebViewLink = cursor.isNull(_cursorIndexOfWebViewLink) ? null : cursor.getString(_cursorIndexOfWebViewLink);
                            Integer _tmpWidth = cursor.isNull(_cursorIndexOfWidth) ? null : Integer.valueOf(cursor.getInt(_cursorIndexOfWidth));
                            Integer _tmpHeight = cursor.isNull(_cursorIndexOfHeight) ? null : Integer.valueOf(cursor.getInt(_cursorIndexOfHeight));
                            String _tmpDisplayName = cursor.isNull(_cursorIndexOfDisplayName) ? null : cursor.getString(_cursorIndexOfDisplayName);
                            // With no ORDER BY in the query, attachments are appended in whatever
                            // order SQLite returns the rows.
                            _tmpAttachmentsCollection.add(new Attachment(_tmpId, _tmpServerId, _tmpChannelId, _tmpName, _tmpOriginalMimeType, stringToAttachmentType, _tmpLength, _tmpCreated, _tmpModified, _tmpDownloadUrl, _tmpLocalUri, _tmpFileId, stringToAttachmentStorage, _tmpStorageAvailable, _tmpWebViewLink, _tmpWidth, _tmpHeight, _tmpDisplayName));
                        }
                    }
                }
            } finally {
                cursor.close();
            }
        }
    }
}
