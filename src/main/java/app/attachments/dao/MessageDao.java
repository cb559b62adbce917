/*
 * Maps rows of the SQLite `message` table to and from Message objects through Room, and answers
 * several channel-level queries over that table and its attachment tables. Writes run off the main
 * thread, each inside its own transaction, using two entity adapters and three shared statements
 * that the constructor builds once; each shared statement is acquired, bound, run and released
 * within a single call. Reads either return one Message or null at once, or wrap a Callable that
 * RxRoom, CoroutinesRoom or a paging factory runs again whenever a listed table changes.
 */
package app.attachments.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.EmptyResultSetException;
import androidx.room.RxRoom;

import com.quaranix.messenger.android.io.model.NotificationType;
import com.quaranix.messenger.android.io.model.UploadState;
import com.quaranix.messenger.android.io.persistence.data.SyncingState;

import app.chat.message.DataConverters;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import entity.AttachmentUpload;
import entity.FileUpload;
import entity.Message;
import entity.MessageItem;
import entity.MessageWithAttachments;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlinx.coroutines.flow.Flow;

import io.reactivex.Flowable;

import kotlin.coroutines.Continuation;

/**
 * DAO for the message table. Every write follows one pattern: a try whose finally always calls
 * endTransaction(), with setTransactionSuccessful() reached only after the statement returned without throwing. Observed queries hand
 * a Callable to RxRoom or CoroutinesRoom, which runs it again on each re-query.
 */
public final class MessageDao extends AbstractMessageDao {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Room database used by every adapter, shared statement and query in this class. Its thread
     * and transaction checks run before each write, and its invalidation tracker drives the
     * observed queries.
     */
    public final RoomDatabase database;
    /**
     * Turns stored strings back into NotificationType, SyncingState and UploadState values when
     * rows are read, and turns a SyncingState into its string when a message or a query argument
     * is bound. One instance serves both directions, so the filter in
     * getMessagesWithAttachmentsBySyncingState is built the same way as the stored column.
     */
    public final DataConverters __dataConverters = new DataConverters();
    /**
     * Writes one or many Message rows with INSERT OR IGNORE, so a row that conflicts with an
     * existing one on a unique or primary-key constraint is dropped without an error and the
     * stored row keeps its old values.
     */
    public final EntityInsertionAdapter<Message> __insertionAdapterOfMessage;
    /**
     * Compiled DELETE by id, reused across calls through acquire() and release(); the caller must
     * release it in a finally block, or later calls cannot reuse the cached statement.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteById;
    /**
     * Compiled DELETE by channelId, with the same acquire and release rule as the statement above.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteByChannelId;
    /**
     * Rewrites every column of an existing row that has the entity's id; used by update() and
     * updateAll().
     */
    public final EntityDeletionOrUpdateAdapter<Message> __updateAdapterOfMessage;
    /**
     * Compiled soft delete that keeps the row but clears its content, with the same acquire and
     * release rule as the delete statements.
     */
    public final SharedSQLiteStatement __preparedStmtOfMarkDeleted;

    /**
     * Only stores the database and creates the adapter and statement objects; the SQL each one
     * returns from createQuery() is compiled by Room when a write first acquires it, not here.
     */
    public MessageDao(final RoomDatabase __db) {
        super();
        this.database = __db;
        this.__insertionAdapterOfMessage = new EntityInsertionAdapter<Message>(__db) {
            @Override
            public String createQuery() {
                // With OR IGNORE, a row that breaks a constraint is skipped and the stored message
                // is never overwritten, so this adapter only ever adds rows; changing an existing
                // message goes through update() instead.
                return "INSERT OR IGNORE INTO `message` (`id`,`serverId`,`channelId`,`message`,`notificationType`,`notificationArg1`,`notificationArg2`,`created`,`contact`,`updatedId`,`syncingState`,`hasAttachments`,`deleted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Message entity) {
                // Bind indexes 1 to 13 follow the column list in createQuery(). Reordering either side
                // shifts values into the wrong columns.
                if (entity.id == null) {
                    // A null id is bound as SQL NULL rather than skipped, so every one of the
                    // thirteen placeholders always receives a value and no value from a previous
                    // use of the statement is left behind.
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.id);
                }
                if (entity.serverId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.serverId);
                }
                if (entity.channelId == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.channelId);
                }
                if (entity.message == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.message);
                }
                final DataConverters converters = MessageDao.this.__dataConverters;
                final NotificationType notificationType = entity.notificationType;
                Objects.requireNonNull(converters);
                // the notification type is stored in its string form
                final String _tmp = notificationType == null ? null : notificationType.toString();
                if (_tmp == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmp);
                }
                if (entity.notificationArg1 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.notificationArg1);
                }
                if (entity.notificationArg2 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.notificationArg2);
                }
                // created is a primitive long, so it is bound without a null branch and can never
                // be written as NULL; updatedId at index 10 follows the same rule.
                statement.bindLong(8, entity.created);
                if (entity.contact == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.contact);
                }
                statement.bindLong(10, entity.updatedId);
                // A null from the converter means there is no syncing state and is stored as NULL;
                // the same converter builds the filter argument in
                // getMessagesWithAttachmentsBySyncingState, so both sides use the same text for a
                // given state.
                final String _tmp_1 = __dataConverters.fromSyncingState(entity.syncingState);
                if (_tmp_1 == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, _tmp_1);
                }
                // hasAttachments keeps three states: true is stored as 1, false as 0 and null as
                // SQL NULL, and the readers below turn NULL back into null rather than false.
                final Integer _tmp_2 = entity.hasAttachments == null ? null : (entity.hasAttachments ? 1 : 0);
                if (_tmp_2 == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, _tmp_2);
                }
                // deleted is a primitive boolean, so it is always stored as 0 or 1; markDeleted()
                // sets the same column to 1 directly in SQL without loading the entity.
                final int _tmp_3 = entity.deleted ? 1 : 0;
                statement.bindLong(13, _tmp_3);
            }
        };
        new AtomicBoolean(false);
        this.__updateAdapterOfMessage = new EntityDeletionOrUpdateAdapter<Message>(__db) {
            @Override
            public String createQuery() {
                // The WHERE clause matches on id while column 1 also sets id to the same
                // entity.id, so the row keeps its key. OR ABORT turns a constraint conflict into
                // an exception, which leaves the enclosing transaction unmarked so
                // endTransaction() rolls it back.
                return "UPDATE OR ABORT `message` SET `id` = ?,`serverId` = ?,`channelId` = ?,`message` = ?,`notificationType` = ?,`notificationArg1` = ?,`notificationArg2` = ?,`created` = ?,`contact` = ?,`updatedId` = ?,`syncingState` = ?,`hasAttachments` = ?,`deleted` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Message entity) {
                // Indexes 1 to 13 repeat the insert adapter's bindings exactly; a column added,
                // removed or reordered must be changed in both adapters and in both createQuery()
                // strings.
                if (entity.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.id);
                }
                if (entity.serverId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.serverId);
                }
                if (entity.channelId == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.channelId);
                }
                if (entity.message == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.message);
                }
                final DataConverters converters = MessageDao.this.__dataConverters;
                final NotificationType notificationType = entity.notificationType;
                Objects.requireNonNull(converters);
                // the notification type is stored in its string form
                final String _tmp = notificationType == null ? null : notificationType.toString();
                if (_tmp == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmp);
                }
                if (entity.notificationArg1 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.notificationArg1);
                }
                if (entity.notificationArg2 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.notificationArg2);
                }
                statement.bindLong(8, entity.created);
                if (entity.contact == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.contact);
                }
                statement.bindLong(10, entity.updatedId);
                final String _tmp_1 = __dataConverters.fromSyncingState(entity.syncingState);
                if (_tmp_1 == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, _tmp_1);
                }
                final Integer _tmp_2 = entity.hasAttachments == null ? null : (entity.hasAttachments ? 1 : 0);
                if (_tmp_2 == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, _tmp_2);
                }
                final int _tmp_3 = entity.deleted ? 1 : 0;
                statement.bindLong(13, _tmp_3);
                // Index 14 fills the WHERE id = ? placeholder. An entity whose id matches no row
                // changes nothing and raises no error, and a null id matches no row because `id =
                // NULL` is never true in SQL.
                if (entity.id == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.id);
                }
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes the row outright, unlike markDeleted(), which keeps the row and only
                // clears its content.
                final String _query = "DELETE FROM message WHERE id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteByChannelId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every message of one channel in a single statement, whatever its syncing
                // or deleted state.
                final String _query = "DELETE FROM message WHERE channelId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfMarkDeleted = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Soft delete: the row keeps its id, channel and created time, but its text
                // becomes empty and hasAttachments becomes 0. The empty text also removes the row
                // from the text branch of the count in observeIndexOfMessage.
                final String _query = "UPDATE message SET hasAttachments=0, message='', deleted=1 WHERE id = ?";
                return _query;
            }
        };
    }

    @Override
    public long insertAndGetId(final Object data) {
        // The cast comes first, so an argument that is not a Message fails with ClassCastException
        // before any transaction begins.
        final Message message = (Message) data;
        // Throws when called inside a suspending coroutine transaction; assertNotMainThread then
        // throws on the main thread unless the database allows main-thread queries. Both checks
        // run before beginTransaction(), so a failed check leaves no transaction open.
        this.database.assertNotSuspendingTransaction();
        final RoomDatabase db = this.database;
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            // Returns the new SQLite rowid, or -1 when OR IGNORE skipped the row because it
            // conflicted with a stored one, so callers can tell an insert from a skip by the sign.
            final long _result = __insertionAdapterOfMessage.insertAndReturnId(message);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<Long> insertAll(final List<? extends Message> data) {
        this.database.assertNotSuspendingTransaction();
        final RoomDatabase db = this.database;
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            // The id list has one entry per input message, in input order, with -1 for each
            // skipped conflict. Because all inserts share one transaction, an exception on the
            // third message also rolls back the first two.
            List<Long> _result = __insertionAdapterOfMessage.insertAndReturnIdsList(data);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void update(final Object data) {
        final Message message = (Message) data;
        this.database.assertNotSuspendingTransaction();
        final RoomDatabase db = this.database;
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            // The changed-row count from handle() is not passed on, so an entity whose id matches
            // no row completes normally, exactly like a real update.
            __updateAdapterOfMessage.handle(message);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void updateAll(final List<? extends Message> data) {
        this.database.assertNotSuspendingTransaction();
        final RoomDatabase db = database;
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            // Each message is updated in turn within this one transaction; an OR ABORT conflict on
            // any of them throws, and every earlier update in the list is rolled back with it.
            __updateAdapterOfMessage.handleMultiple(data);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<Message> saveAll(final List<? extends Message> messages) {
        final RoomDatabase db = this.database;
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            // Runs the superclass saveAll between beginTransaction() and endTransaction(), like the single-statement writes.
            // An exception from any of its writes skips setTransactionSuccessful().
            super.saveAll(messages);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        // Returns the same list reference it was given, cast to List<Message>, after the
        // superclass has run on it; no new list is built here.
        return (List<Message>) messages;
    }

    @Override
    public int deleteById(final String id) {
        this.database.assertNotSuspendingTransaction();
        // The statement is acquired and bound before the transaction starts and released in
        // finally after endTransaction(), so it goes back to the shared slot whether the delete
        // succeeds or throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        // A null id binds NULL, and `id = NULL` is never true in SQL, so a null id deletes nothing
        // and the method returns 0.
        if (id == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, id);
        }
        final RoomDatabase db = this.database;
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            // Number of rows removed, 0 when no row has that id; this count is what the method
            // returns to the caller.
            final int _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
            __preparedStmtOfDeleteById.release(_stmt);
        }
    }

    @Override
    public void deleteByChannelId(final String channelId) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByChannelId.acquire();
        // As in deleteById, a null channelId binds NULL and so matches no rows at all.
        if (channelId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, channelId);
        }
        final RoomDatabase db = this.database;
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            // The deleted-row count is discarded, so deleting from an empty or unknown channel is
            // not an error and looks the same to the caller as a real delete.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            __preparedStmtOfDeleteByChannelId.release(_stmt);
        }
    }

    @Override
    public Flowable<String> findLastMessageIdBeforeOffset(final String channelId, final String contact,
            final long offset) {
        // Orders newest first by created, skips `offset` rows and takes one: offset 0 gives the
        // newest qualifying message and offset 2 the third newest. The contact test keeps rows
        // whose contact differs from the argument or is NULL; when the argument itself is null,
        // `contact != NULL` is never true, so only NULL-contact rows qualify.
        final String _sql = "SELECT id FROM message WHERE channelId = ? AND (contact != ? OR contact IS NULL) ORDER BY created DESC LIMIT 1 OFFSET ?";
        // Taken from Room's statement pool sized for three arguments; the binds below must fill 1
        // to 3 in placeholder order: channelId, then contact, then offset.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (channelId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, channelId);
        }
        _argIndex = 2;
        if (contact == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, contact);
        }
        _argIndex = 3;
        _statement.bindLong(_argIndex, offset);
        // Runs call() on subscription and again whenever the message table changes; false means
        // the query is not wrapped in a transaction. A null result is not emitted, so subscribers
        // hear nothing until a change produces an id.
        return RxRoom.createFlowable(this.database, false, new String[]{"message"}, new Callable<String>() {
            public String call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final String _result;
                    // moveToFirst() is false when fewer than offset + 1 rows qualify; the result
                    // is then null, just as for a row whose id column is NULL.
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getString(0);
                        }
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed after each run; the bound statement must stay
                    // usable for the next re-query, so it is released in finalize() below.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // _statement is reused by every re-run of call(), so release() sits in finalize rather
                // than after each query.
                _statement.release();
            }
        });
    }

    @Override
    public Flowable<List<Long>> observeCreatedTimes(final String channelId) {
        // LIMIT 1 means each emitted list holds at most one value, the newest created time in the
        // channel. Unlike the single-value Flowables in this class, an empty channel still
        // produces an emission, as an empty list.
        final String _sql = "SELECT created FROM message WHERE channelId = ? ORDER BY created DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (channelId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, channelId);
        }
        return RxRoom.createFlowable(this.database, false, new String[]{"message"}, new Callable<List<Long>>() {
            public List<Long> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // getCount() only sizes the list up front; with LIMIT 1 the count is 0 or 1.
                    final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Long _item;
                        if (_cursor.isNull(0)) {
                            _item = null;
                        } else {
                            _item = _cursor.getLong(0);
                        }
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed per run while the statement stays bound for every later
                    // re-query, so release() waits for finalize() below.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Object getCreatedTimes(final String channelId, final Continuation<? super List<Long>> continuation) {
        // Same query as observeCreatedTimes, but run once, so release() goes in the finally block.
        final String _sql = "SELECT created FROM message WHERE channelId = ? ORDER BY created DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (channelId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, channelId);
        }
        // Handed to CoroutinesRoom so that cancelling the calling coroutine can cancel the query
        // while it runs.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // Follows Kotlin's suspend convention: the returned Object is either the list itself or a
        // suspension marker, in which case the list is delivered later through continuation.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<Long>>() {
            public List<Long> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Long _item;
                        if (_cursor.isNull(0)) {
                            _item = null;
                        } else {
                            _item = _cursor.getLong(0);
                        }
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Message getLatestByChannel(final String channelId) {
        // Runs once on the calling thread with nothing observed and returns null when the channel
        // has no messages. Rows with equal created values have no further ordering, so which of
        // them comes back is up to SQLite.
        final String _sql = "SELECT * FROM message WHERE channelId = ? ORDER BY created DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (channelId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, channelId);
        }
        // Throws when called from inside a suspending coroutine transaction, the same check the
        // writes make before they begin.
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Column positions are looked up by name, so the column order of SELECT * does not
            // matter; a missing column makes getColumnIndexOrThrow throw instead of reading the
            // wrong field.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
            final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
            final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
            final int _cursorIndexOfNotificationType = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationType");
            final int _cursorIndexOfNotificationArg1 = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationArg1");
            final int _cursorIndexOfNotificationArg2 = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationArg2");
            final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
            final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact");
            final int _cursorIndexOfUpdatedId = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedId");
            final int _cursorIndexOfSyncingState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncingState");
            final int _cursorIndexOfHasAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAttachments");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final Message _result;
            if (_cursor.moveToFirst()) {
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpServerId;
                if (_cursor.isNull(_cursorIndexOfServerId)) {
                    _tmpServerId = null;
                } else {
                    _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
                }
                final String _tmpChannelId;
                if (_cursor.isNull(_cursorIndexOfChannelId)) {
                    _tmpChannelId = null;
                } else {
                    _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
                }
                final String _tmpMessage;
                if (_cursor.isNull(_cursorIndexOfMessage)) {
                    _tmpMessage = null;
                } else {
                    _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                }
                final String _tmpNotificationType;
                if (_cursor.isNull(_cursorIndexOfNotificationType)) {
                    _tmpNotificationType = null;
                } else {
                    _tmpNotificationType = _cursor.getString(_cursorIndexOfNotificationType);
                }
                final NotificationType _tmpNotificationType_1 = __dataConverters.toNotificationType(_tmpNotificationType);
                final String _tmpNotificationArg1;
                if (_cursor.isNull(_cursorIndexOfNotificationArg1)) {
                    _tmpNotificationArg1 = null;
                } else {
                    _tmpNotificationArg1 = _cursor.getString(_cursorIndexOfNotificationArg1);
                }
                final String _tmpNotificationArg2;
                if (_cursor.isNull(_cursorIndexOfNotificationArg2)) {
                    _tmpNotificationArg2 = null;
                } else {
                    _tmpNotificationArg2 = _cursor.getString(_cursorIndexOfNotificationArg2);
                }
                final long _tmpCreated;
                // created, updatedId and deleted are read without an isNull check because the
                // matching Message fields are primitives.
                _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
                final String _tmpContact;
                if (_cursor.isNull(_cursorIndexOfContact)) {
                    _tmpContact = null;
                } else {
                    _tmpContact = _cursor.getString(_cursorIndexOfContact);
                }
                final long _tmpUpdatedId;
                _tmpUpdatedId = _cursor.getLong(_cursorIndexOfUpdatedId);
                final String _tmpSyncingState;
                if (_cursor.isNull(_cursorIndexOfSyncingState)) {
                    _tmpSyncingState = null;
                } else {
                    _tmpSyncingState = _cursor.getString(_cursorIndexOfSyncingState);
                }
                final SyncingState _tmpSyncingState_1 = __dataConverters.toSyncingState(_tmpSyncingState);
                final Boolean _tmpHasAttachments;
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfHasAttachments)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfHasAttachments);
                }
                // NULL stays null, and any non-zero integer reads as true, so a stored 1 or 2 both
                // become true and only 0 becomes false.
                _tmpHasAttachments = _tmp == null ? null : _tmp != 0;
                final boolean _tmpDeleted;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfDeleted);
                _tmpDeleted = _tmp_1 != 0;
                // Argument order must match the Message constructor, which takes the same thirteen
                // fields in table column order.
                _result = new Message(_tmpId, _tmpServerId, _tmpChannelId, _tmpMessage, _tmpNotificationType_1, _tmpNotificationArg1, _tmpNotificationArg2, _tmpCreated, _tmpContact, _tmpUpdatedId, _tmpSyncingState_1, _tmpHasAttachments, _tmpDeleted);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Unlike the observed queries, this statement serves a single run, so the cursor and
            // the statement are both released here whether mapping succeeds or throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Message getByServerId(final String serverId) {
        // LIMIT 1 returns one row even if several share a serverId; without ORDER BY, which one is
        // chosen is up to SQLite.
        final String _sql = "SELECT * FROM message WHERE serverId = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, serverId);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
            final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
            final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
            final int _cursorIndexOfNotificationType = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationType");
            final int _cursorIndexOfNotificationArg1 = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationArg1");
            final int _cursorIndexOfNotificationArg2 = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationArg2");
            final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
            final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact");
            final int _cursorIndexOfUpdatedId = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedId");
            final int _cursorIndexOfSyncingState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncingState");
            final int _cursorIndexOfHasAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAttachments");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final Message _result;
            // No matching row yields null rather than an exception, the same contract as
            // getLatestByChannel.
            if (_cursor.moveToFirst()) {
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpServerId;
                if (_cursor.isNull(_cursorIndexOfServerId)) {
                    _tmpServerId = null;
                } else {
                    _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
                }
                final String _tmpChannelId;
                if (_cursor.isNull(_cursorIndexOfChannelId)) {
                    _tmpChannelId = null;
                } else {
                    _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
                }
                final String _tmpMessage;
                if (_cursor.isNull(_cursorIndexOfMessage)) {
                    _tmpMessage = null;
                } else {
                    _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                }
                final String _tmpNotificationType;
                if (_cursor.isNull(_cursorIndexOfNotificationType)) {
                    _tmpNotificationType = null;
                } else {
                    _tmpNotificationType = _cursor.getString(_cursorIndexOfNotificationType);
                }
                final NotificationType _tmpNotificationType_1 = __dataConverters.toNotificationType(_tmpNotificationType);
                final String _tmpNotificationArg1;
                if (_cursor.isNull(_cursorIndexOfNotificationArg1)) {
                    _tmpNotificationArg1 = null;
                } else {
                    _tmpNotificationArg1 = _cursor.getString(_cursorIndexOfNotificationArg1);
                }
                final String _tmpNotificationArg2;
                if (_cursor.isNull(_cursorIndexOfNotificationArg2)) {
                    _tmpNotificationArg2 = null;
                } else {
                    _tmpNotificationArg2 = _cursor.getString(_cursorIndexOfNotificationArg2);
                }
                final long _tmpCreated;
                _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
                final String _tmpContact;
                if (_cursor.isNull(_cursorIndexOfContact)) {
                    _tmpContact = null;
                } else {
                    _tmpContact = _cursor.getString(_cursorIndexOfContact);
                }
                final long _tmpUpdatedId;
                _tmpUpdatedId = _cursor.getLong(_cursorIndexOfUpdatedId);
                final String _tmpSyncingState;
                if (_cursor.isNull(_cursorIndexOfSyncingState)) {
                    _tmpSyncingState = null;
                } else {
                    _tmpSyncingState = _cursor.getString(_cursorIndexOfSyncingState);
                }
                final SyncingState _tmpSyncingState_1 = __dataConverters.toSyncingState(_tmpSyncingState);
                final Boolean _tmpHasAttachments;
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfHasAttachments)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfHasAttachments);
                }
                _tmpHasAttachments = _tmp == null ? null : _tmp != 0;
                final boolean _tmpDeleted;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfDeleted);
                _tmpDeleted = _tmp_1 != 0;
                // Same row-to-Message mapping as getLatestByChannel, so a column change must be
                // made in both readers and in both adapters.
                _result = new Message(_tmpId, _tmpServerId, _tmpChannelId, _tmpMessage, _tmpNotificationType_1, _tmpNotificationArg1, _tmpNotificationArg2, _tmpCreated, _tmpContact, _tmpUpdatedId, _tmpSyncingState_1, _tmpHasAttachments, _tmpDeleted);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Flowable<Long> observeCountInChannel(final String channelId, final String contact) {
        // Counts exactly the rows that findLastMessageIdBeforeOffset walks, so valid offsets there
        // run from 0 to this count minus 1: with a count of 5, offset 4 gives the oldest
        // qualifying message and offset 5 gives nothing. A null contact again leaves only
        // NULL-contact rows.
        final String _sql = "SELECT COUNT(*) FROM message WHERE channelId = ? AND (contact != ? OR contact IS NULL)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (channelId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, channelId);
        }
        _argIndex = 2;
        if (contact == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, contact);
        }
        return RxRoom.createFlowable(this.database, false, new String[]{"message"}, new Callable<Long>() {
            public Long call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Long _result;
                    // COUNT(*) always returns one row, so an empty channel emits 0 rather than
                    // nothing; the null branches only cover the cursor API.
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getLong(0);
                        }
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns a Single that runs the query once per subscription and does not watch any table, so
     * it emits no new value when messages change. The value is -1 for an unknown messageId,
     * otherwise a count of display rows minus one, as the SQL below shows.
     */
    @Override
    public io.reactivex.Single<Integer> observeIndexOfMessage(final String channelId, final String messageId) {
        // yields -1 when no message with the given id exists
        final String _sql = "SELECT CASE\n"
                + "  WHEN (\n"
                + "    EXISTS (\n"
                + "      SELECT *\n"
                + "      FROM message\n"
                + "      WHERE id = ?\n"
                + "      LIMIT 1\n"
                + "    )\n"
                + "  ) = 0 THEN -1\n"
                + "  ELSE (\n"
                + "    SELECT COUNT(*) - 1\n"
                + "    FROM message\n"
                + "    LEFT JOIN (\n"
                + "      SELECT message_attachment.* FROM message_attachment\n"
                + "      UNION ALL\n"
                + "      SELECT id, NULL FROM message WHERE (message IS NOT NULL AND message != '')\n"
                + "    ) extended_message_attachment ON (extended_message_attachment.messageId = message.id)\n"
                + "    WHERE message.channelId = ? AND message.created >= (\n"
                + "      SELECT created\n"
                + "      FROM message\n"
                + "      WHERE id = ?\n"
                + "      LIMIT 1\n"
                + "    )\n"
                + "    ORDER BY CASE WHEN message.serverId IS NULL THEN 0 ELSE 1 END, message.created DESC\n"
                + ")\n"
                + "END";
        // The count joins each message to the union of its attachment rows plus one extra row when
        // its text is non-empty. A message contributes one row per attachment and one for text, or
        // one row when it has neither. Only messages in channelId created at or after the target
        // count. Example: a target with text and two attachments plus one newer text-only message
        // gives 3 + 1 = 4 rows and a result of 3.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        // Placeholders in SQL order are the EXISTS id, the channelId filter and the created
        // subquery's id, so messageId is bound twice, at 1 and at 3.
        int _argIndex = 1;
        if (messageId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, messageId);
        }
        _argIndex = 2;
        if (channelId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, channelId);
        }
        _argIndex = 3;
        if (messageId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, messageId);
        }
        final Callable<Integer> _function = new Callable<Integer>() {
            // UNION ALL needs message_attachment to have exactly two columns, and the join reads
            // the union's first-branch column name messageId. The text branch's message.id
            // therefore joins correctly only while messageId is message_attachment's first column.
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Integer _result;
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getInt(0);
                        }
                    } else {
                        _result = null;
                    }
                    // A null here would come from an empty or NULL result and becomes
                    // EmptyResultSetException, which the Single delivers as onError instead of a
                    // value. An unknown message does not take this path, since the CASE returns -1
                    // for it.
                    if (_result == null) {
                        throw new EmptyResultSetException(
                                "Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // _statement is reused by every run of call(), so release() is left to finalize instead of
            // the finally block.
            @Override
            public void finalize() {
                _statement.release();
            }
        };
        Object nothing = RxRoom.NOTHING;
        // The same bound _statement serves every subscription to this Single, which is why it is
        // released only in finalize() above.
        io.reactivex.Single<Integer> onSubscribe = RxRoom.createSingle(_function);
        return onSubscribe;
    }

    /**
     * Produces one entry per joined row, not one per message: a message with two attachments
     * yields two entries holding equal Message values, and a message with none yields one entry
     * whose AttachmentUpload and FileUpload are null.
     */
    @Override
    public Object getMessagesWithAttachmentsBySyncingState(final SyncingState state,
            final Continuation<? super List<MessageWithAttachments>> continuation) {
        // attachment_upload is reached through message_attachment.attachmentId, and file_upload
        // through attachment_upload.id. Every column is aliased with its table name, so same-named
        // columns such as id, channelId and created stay apart in the cursor.
        final String _sql = "SELECT message.id AS message_id, message.serverId AS message_serverId, message.channelId AS message_channelId, message.message AS message_message, message.notificationType AS message_notificationType, message.notificationArg1 AS message_notificationArg1, message.notificationArg2 AS message_notificationArg2, message.created AS message_created, message.contact AS message_contact, message.updatedId AS message_updatedId, message.syncingState AS message_syncingState, message.hasAttachments AS message_hasAttachments, message.deleted AS message_deleted,attachment_upload.id AS attachment_upload_id,attachment_upload.attachmentId AS attachment_upload_attachmentId,attachment_upload.channelId AS attachment_upload_channelId,file_upload.id AS file_upload_id,file_upload.serverUid AS file_upload_serverUid,file_upload.localUri AS file_upload_localUri,file_upload.filename AS file_upload_filename,file_upload.contentType AS file_upload_contentType,file_upload.length AS file_upload_length,file_upload.created AS file_upload_created,file_upload.uploaded AS file_upload_uploaded, file_upload.uploadState AS file_upload_uploadState, file_upload.sendOriginalFile AS file_upload_sendOriginalFile  FROM message LEFT JOIN message_attachment ON (message.id = message_attachment.messageId) LEFT JOIN attachment_upload ON (message_attachment.attachmentId = attachment_upload.attachmentId) LEFT JOIN file_upload ON (attachment_upload.id = file_upload.id) WHERE message.syncingState = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        String _tmp;
        // The state goes through the same converter the adapters use when binding, so the filter
        // text matches stored values; a null state binds NULL, and `syncingState = NULL` matches
        // no row, giving an empty list.
        _tmp = __dataConverters.fromSyncingState(state);
        int _argIndex = 1;
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // Runs once through CoroutinesRoom, so the statement is released in this Callable's
        // finally block instead of in a finalize() method.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<MessageWithAttachments>>() {
            public List<MessageWithAttachments> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_id");
                    final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_serverId");
                    final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_channelId");
                    final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message_message");
                    final int _cursorIndexOfNotificationType = CursorUtil.getColumnIndexOrThrow(_cursor, "message_notificationType");
                    final int _cursorIndexOfNotificationArg1 = CursorUtil.getColumnIndexOrThrow(_cursor, "message_notificationArg1");
                    final int _cursorIndexOfNotificationArg2 = CursorUtil.getColumnIndexOrThrow(_cursor, "message_notificationArg2");
                    final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "message_created");
                    final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "message_contact");
                    final int _cursorIndexOfUpdatedId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_updatedId");
                    final int _cursorIndexOfSyncingState = CursorUtil.getColumnIndexOrThrow(_cursor, "message_syncingState");
                    final int _cursorIndexOfHasAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "message_hasAttachments");
                    final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "message_deleted");
                    final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_upload_id");
                    final int _cursorIndexOfAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_upload_attachmentId");
                    final int _cursorIndexOfChannelId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_upload_channelId");
                    final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "file_upload_id");
                    final int _cursorIndexOfServerUid = CursorUtil.getColumnIndexOrThrow(_cursor, "file_upload_serverUid");
                    final int _cursorIndexOfLocalUri = CursorUtil.getColumnIndexOrThrow(_cursor, "file_upload_localUri");
                    final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "file_upload_filename");
                    final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_upload_contentType");
                    final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "file_upload_length");
                    final int _cursorIndexOfCreated_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "file_upload_created");
                    final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "file_upload_uploaded");
                    final int _cursorIndexOfUploadState = CursorUtil.getColumnIndexOrThrow(_cursor, "file_upload_uploadState");
                    final int _cursorIndexOfSendOriginalFile = CursorUtil.getColumnIndexOrThrow(_cursor, "file_upload_sendOriginalFile");
                    final List<MessageWithAttachments> _result = new ArrayList<MessageWithAttachments>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Message _tmpMessage;
                        // A Message is built unless all thirteen message columns are NULL;
                        // otherwise the fields are read one by one with the same null rules as
                        // getLatestByChannel.
                        if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfServerId) && _cursor.isNull(_cursorIndexOfChannelId) && _cursor.isNull(_cursorIndexOfMessage) && _cursor.isNull(_cursorIndexOfNotificationType) && _cursor.isNull(_cursorIndexOfNotificationArg1) && _cursor.isNull(_cursorIndexOfNotificationArg2) && _cursor.isNull(_cursorIndexOfCreated) && _cursor.isNull(_cursorIndexOfContact) && _cursor.isNull(_cursorIndexOfUpdatedId) && _cursor.isNull(_cursorIndexOfSyncingState) && _cursor.isNull(_cursorIndexOfHasAttachments) && _cursor.isNull(_cursorIndexOfDeleted)) {
                            _tmpMessage = null;
                        } else {
                            final String _tmpId;
                            if (_cursor.isNull(_cursorIndexOfId)) {
                                _tmpId = null;
                            } else {
                                _tmpId = _cursor.getString(_cursorIndexOfId);
                            }
                            final String _tmpServerId;
                            if (_cursor.isNull(_cursorIndexOfServerId)) {
                                _tmpServerId = null;
                            } else {
                                _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
                            }
                            final String _tmpChannelId;
                            if (_cursor.isNull(_cursorIndexOfChannelId)) {
                                _tmpChannelId = null;
                            } else {
                                _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
                            }
                            final String _tmpMessage_1;
                            if (_cursor.isNull(_cursorIndexOfMessage)) {
                                _tmpMessage_1 = null;
                            } else {
                                _tmpMessage_1 = _cursor.getString(_cursorIndexOfMessage);
                            }
                            final String _tmpNotificationType;
                            if (_cursor.isNull(_cursorIndexOfNotificationType)) {
                                _tmpNotificationType = null;
                            } else {
                                _tmpNotificationType = _cursor.getString(_cursorIndexOfNotificationType);
                            }
                            final NotificationType _tmpNotificationType_1 = __dataConverters.toNotificationType(_tmpNotificationType);
                            final String _tmpNotificationArg1;
                            if (_cursor.isNull(_cursorIndexOfNotificationArg1)) {
                                _tmpNotificationArg1 = null;
                            } else {
                                _tmpNotificationArg1 = _cursor.getString(_cursorIndexOfNotificationArg1);
                            }
                            final String _tmpNotificationArg2;
                            if (_cursor.isNull(_cursorIndexOfNotificationArg2)) {
                                _tmpNotificationArg2 = null;
                            } else {
                                _tmpNotificationArg2 = _cursor.getString(_cursorIndexOfNotificationArg2);
                            }
                            final long _tmpCreated;
                            _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
                            final String _tmpContact;
                            if (_cursor.isNull(_cursorIndexOfContact)) {
                                _tmpContact = null;
                            } else {
                                _tmpContact = _cursor.getString(_cursorIndexOfContact);
                            }
                            final long _tmpUpdatedId;
                            _tmpUpdatedId = _cursor.getLong(_cursorIndexOfUpdatedId);
                            final String _tmpSyncingState;
                            if (_cursor.isNull(_cursorIndexOfSyncingState)) {
                                _tmpSyncingState = null;
                            } else {
                                _tmpSyncingState = _cursor.getString(_cursorIndexOfSyncingState);
                            }
                            final SyncingState _tmpSyncingState_1 = __dataConverters.toSyncingState(_tmpSyncingState);
                            final Boolean _tmpHasAttachments;
                            final Integer _tmp_1;
                            if (_cursor.isNull(_cursorIndexOfHasAttachments)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _cursor.getInt(_cursorIndexOfHasAttachments);
                            }
                            _tmpHasAttachments = _tmp_1 == null ? null : _tmp_1 != 0;
                            final boolean _tmpDeleted;
                            final int _tmp_2;
                            _tmp_2 = _cursor.getInt(_cursorIndexOfDeleted);
                            _tmpDeleted = _tmp_2 != 0;
                            _tmpMessage = new Message(_tmpId, _tmpServerId, _tmpChannelId, _tmpMessage_1, _tmpNotificationType_1, _tmpNotificationArg1, _tmpNotificationArg2, _tmpCreated, _tmpContact, _tmpUpdatedId, _tmpSyncingState_1, _tmpHasAttachments, _tmpDeleted);
                        }
                        final AttachmentUpload _tmpAttachmentUpload;
                        // All three attachment_upload columns NULL means the LEFT JOIN found no
                        // upload row, either because the message has no attachment or because its
                        // attachment has no upload row; the entry then carries null.
                        if (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfAttachmentId) && _cursor.isNull(_cursorIndexOfChannelId_1)) {
                            _tmpAttachmentUpload = null;
                        } else {
                            final String _tmpId_1;
                            if (_cursor.isNull(_cursorIndexOfId_1)) {
                                _tmpId_1 = null;
                            } else {
                                _tmpId_1 = _cursor.getString(_cursorIndexOfId_1);
                            }
                            final String _tmpAttachmentId;
                            if (_cursor.isNull(_cursorIndexOfAttachmentId)) {
                                _tmpAttachmentId = null;
                            } else {
                                _tmpAttachmentId = _cursor.getString(_cursorIndexOfAttachmentId);
                            }
                            final String _tmpChannelId_1;
                            if (_cursor.isNull(_cursorIndexOfChannelId_1)) {
                                _tmpChannelId_1 = null;
                            } else {
                                _tmpChannelId_1 = _cursor.getString(_cursorIndexOfChannelId_1);
                            }
                            _tmpAttachmentUpload = new AttachmentUpload(_tmpId_1, _tmpAttachmentId, _tmpChannelId_1);
                        }
                        final FileUpload _tmpFileUpload;
                        // The same all-NULL test over the ten file_upload columns, so an
                        // AttachmentUpload can be present while its FileUpload is null when no
                        // file_upload row shares its id.
                        if (_cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfServerUid) && _cursor.isNull(_cursorIndexOfLocalUri) && _cursor.isNull(_cursorIndexOfFilename) && _cursor.isNull(_cursorIndexOfContentType) && _cursor.isNull(_cursorIndexOfLength) && _cursor.isNull(_cursorIndexOfCreated_1) && _cursor.isNull(_cursorIndexOfUploaded) && _cursor.isNull(_cursorIndexOfUploadState) && _cursor.isNull(_cursorIndexOfSendOriginalFile)) {
                            _tmpFileUpload = null;
                        } else {
                            final String _tmpId_2;
                            if (_cursor.isNull(_cursorIndexOfId_2)) {
                                _tmpId_2 = null;
                            } else {
                                _tmpId_2 = _cursor.getString(_cursorIndexOfId_2);
                            }
                            final String _tmpServerUid;
                            if (_cursor.isNull(_cursorIndexOfServerUid)) {
                                _tmpServerUid = null;
                            } else {
                                _tmpServerUid = _cursor.getString(_cursorIndexOfServerUid);
                            }
                            final String _tmpLocalUri;
                            if (_cursor.isNull(_cursorIndexOfLocalUri)) {
                                _tmpLocalUri = null;
                            } else {
                                _tmpLocalUri = _cursor.getString(_cursorIndexOfLocalUri);
                            }
                            final String _tmpFilename;
                            if (_cursor.isNull(_cursorIndexOfFilename)) {
                                _tmpFilename = null;
                            } else {
                                _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
                            }
                            final String _tmpContentType;
                            if (_cursor.isNull(_cursorIndexOfContentType)) {
                                _tmpContentType = null;
                            } else {
                                _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
                            }
                            // length and uploaded are nullable Longs and keep NULL as null, while
                            // created and sendOriginalFile below are primitives read with no NULL
                            // check.
                            final Long _tmpLength;
                            if (_cursor.isNull(_cursorIndexOfLength)) {
                                _tmpLength = null;
                            } else {
                                _tmpLength = _cursor.getLong(_cursorIndexOfLength);
                            }
                            final long _tmpCreated_1;
                            _tmpCreated_1 = _cursor.getLong(_cursorIndexOfCreated_1);
                            final Long _tmpUploaded;
                            if (_cursor.isNull(_cursorIndexOfUploaded)) {
                                _tmpUploaded = null;
                            } else {
                                _tmpUploaded = _cursor.getLong(_cursorIndexOfUploaded);
                            }
                            final String _tmpUploadState;
                            if (_cursor.isNull(_cursorIndexOfUploadState)) {
                                _tmpUploadState = null;
                            } else {
                                _tmpUploadState = _cursor.getString(_cursorIndexOfUploadState);
                            }
                            // The stored upload state string, or null for a NULL column, goes
                            // through the shared converter to become an UploadState.
                            final UploadState _tmpUploadState_1 = __dataConverters.toUploadState(_tmpUploadState);
                            final boolean _tmpSendOriginalFile;
                            final int _tmp_3;
                            _tmp_3 = _cursor.getInt(_cursorIndexOfSendOriginalFile);
                            _tmpSendOriginalFile = _tmp_3 != 0;
                            _tmpFileUpload = new FileUpload(_tmpId_2, _tmpServerUid, _tmpLocalUri, _tmpFilename, _tmpContentType, _tmpLength, _tmpCreated_1, _tmpUploaded, _tmpUploadState_1, _tmpSendOriginalFile);
                        }
                        // Added even when both attachment parts are null, so every message
                        // matching the state appears at least once in the list.
                        _result.add(new MessageWithAttachments(_tmpMessage, _tmpAttachmentUpload, _tmpFileUpload));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public void markDeleted(final String id) {
        this.database.assertNotSuspendingTransaction();
        // Same acquire, bind, transaction and release order as deleteById; a null or unknown id
        // changes no row.
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkDeleted.acquire();
        if (id == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, id);
        }
        final RoomDatabase db = this.database;
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            // The changed-row count is discarded, so marking the same id twice just writes the
            // same values again without an error.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            __preparedStmtOfMarkDeleted.release(_stmt);
        }
    }

    @Override
    public Flow<Integer> observeUnsentCount() {
        // Unsent means serverId IS NULL. The LEFT JOINs repeat a message once per matching
        // attachment and file upload, so COUNT(DISTINCT message.id) counts each unsent message
        // once: one unsent message with three attachments gives three joined rows but a count of
        // 1.
        final String _sql = "SELECT COUNT(DISTINCT message.id) FROM message LEFT JOIN message_attachment ON (message.id = message_attachment.messageId) LEFT JOIN attachment ON (message_attachment.attachmentId = attachment.id) LEFT JOIN file_upload ON (file_upload.serverUid = attachment.serverId) WHERE message.serverId IS NULL";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The Flow re-queries and emits whenever any of the four listed tables changes, since each
        // of them appears in the joins.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"message", "message_attachment", "attachment", "file_upload"}, new Callable<Integer>() {
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Integer _result;
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getInt(0);
                        }
                    } else {
                        _result = null;
                    }
                    // COUNT always yields one row, so the result is the count, with 0 when no
                    // message is unsent.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * The caller supplies the whole query; this method neither builds nor checks it and passes it
     * on to MessagePagingSource unchanged.
     */
    @Override
    public androidx.paging.DataSource.Factory<Integer, MessageItem> pagingSource(final SupportSQLiteQuery query) {
        return new androidx.paging.DataSource.Factory<Integer, MessageItem>() {
            @Override
            public androidx.paging.DataSource create() {
                final String _tableName = "message";
                final String _tableName_2 = "attachment";
                // Each call to create() builds a fresh MessagePagingSource over the given query, naming
                // both the message and attachment tables.
                return new MessagePagingSource(MessageDao.this, MessageDao.this.database, query, false, true, _tableName, _tableName_2);
            }
        };
    }
}
