/*
 * Turns the rows of Room paging queries into the app's list items: messages with an optional
 * attachment, notifications, and comments with their authors and attachments. Each data source
 * overrides convertRows and reads columns by name through the private Cursor readers, so an absent
 * column and a NULL value both become null. The owning dao's converters turn stored strings into
 * enums, typed values and parsed JSON. Messages and notifications are built row by row. Comments
 * are collected first, and their attachments are loaded for the whole page at once before the
 * results are put together.
 */
package app.attachments.dao

import android.database.Cursor
import androidx.collection.ArrayMap
import androidx.room.RoomDatabase
import androidx.room.paging.LimitOffsetDataSource
import androidx.sqlite.db.SupportSQLiteQuery
import app.chat.message.DataConverters
import app.entity.Notification
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum
import com.quaranix.messenger.android.io.persistence.data.Attachment
import com.quaranix.messenger.android.io.persistence.data.Comment
import com.quaranix.messenger.android.io.persistence.data.CommentWithSender
import com.quaranix.messenger.android.io.persistence.data.Sender
import entity.Message
import entity.MessageItem

// Column readers by name: a missing column or a NULL value reads as null.
private fun Cursor.str(column: String) = getColumnIndex(column).let { if (it < 0 || isNull(it)) null else getString(it) }
private fun Cursor.long(column: String) = getColumnIndex(column).let { if (it < 0 || isNull(it)) null else getLong(it) }
private fun Cursor.int(column: String) = long(column)?.toInt()
/**
 * Any nonzero value reads as true (2 gives true); a NULL stays null rather than false.
 */
private fun Cursor.bool(column: String) = long(column)?.let { it != 0L }

/** Reads one attachment row whose columns carry the prefix, or null when it has no id. */
internal fun Cursor.attachment(converters: DataConverters, prefix: String): Attachment? {
    // When the prefixed id column is NULL or absent, no Attachment is built, so a message row
    // without a joined attachment gets null.
    val id = str(prefix + "id") ?: return null
    return Attachment(
        id, str(prefix + "serverId"), str(prefix + "channelId"), str(prefix + "name"), str(prefix + "originalMimeType"),
        converters.toAttachmentType(str(prefix + "contentType")), long(prefix + "length"), long(prefix + "created"),
        long(prefix + "modified"), str(prefix + "downloadUrl"), str(prefix + "localUri"), str(prefix + "fileId"),
        converters.toAttachmentStorage(str(prefix + "storage")), bool(prefix + "storageAvailable"), str(prefix + "webViewLink"),
        int(prefix + "width"), int(prefix + "height"), str(prefix + "displayName"),
    )
}

/**
 * The chat's pages: one row per message text and per attachment, read from the caller's query
 * (message_* columns, and attachment_* where it joins attachments). Room 2.2.5's data source
 * watches its tables from construction, so observeImmediately is always in effect.
 */
class MessagePagingSource(
    private val dao: MessageDao, db: RoomDatabase, query: SupportSQLiteQuery, inTransaction: Boolean,
    observeImmediately: Boolean, vararg tables: String,
) : LimitOffsetDataSource<MessageItem>(db, query, inTransaction, *tables) {
    override fun convertRows(cursor: Cursor): List<MessageItem> {
        val converters = dao.__dataConverters
        val rows = ArrayList<MessageItem>(cursor.count)
        // with(cursor) lets the readers above work on the current row without naming the cursor;
        // moveToNext returns false past the last row, which ends the loop.
        while (cursor.moveToNext()) with(cursor) {
            // A missing created or updatedId becomes 0 and a missing deleted becomes false, but
            // hasAttachments stays nullable.
            val message = Message(
                str("message_id"), str("message_serverId"), str("message_channelId"), str("message_message"),
                converters.toNotificationType(str("message_notificationType")), str("message_notificationArg1"),
                str("message_notificationArg2"), long("message_created") ?: 0, str("message_contact"),
                long("message_updatedId") ?: 0, converters.toSyncingState(str("message_syncingState")),
                bool("message_hasAttachments"), bool("message_deleted") ?: false,
            )
            rows.add(MessageItem(message, attachment(converters, "attachment_")))
        }
        return rows
    }
}

/** The notification list's pages, newest first (see NotificationDaoImpl.getAllPaged). */
class NotificationPagingSource(
    private val dao: NotificationDaoImpl, db: RoomDatabase, query: SupportSQLiteQuery, inTransaction: Boolean,
    observeImmediately: Boolean, vararg tables: String,
) : LimitOffsetDataSource<Notification>(db, query, inTransaction, *tables) {
    override fun convertRows(cursor: Cursor): List<Notification> {
        val converters = dao.__converters
        val rows = ArrayList<Notification>(cursor.count)
        while (cursor.moveToNext()) with(cursor) {
            // Each JSON column reaches its adapter only when it is non-null, so a NULL author,
            // messageArguments or target stays null instead of being parsed.
            rows.add(Notification(
                str("id"), str("author")?.let(converters.notificationAuthorAdapter::fromJson), str("messageKey"),
                str("messageArguments")?.let(converters.notificationMessageArgumentsAdapter::fromJson), str("category"),
                bool("clicked") ?: false, bool("seen") ?: false, long("created") ?: 0, str("excerpt"), str("typeName"),
                str("targetId"), str("target")?.let(converters.notificationTargetAdapter::fromJson),
            ))
        }
        return rows
    }
}

/** A target's comments with their authors and attachments, newest first (see CommentDaoImpl.loadCommentsWithSenders). */
class CommentWithSenderDataSource(
    private val dao: CommentDaoImpl, db: RoomDatabase, query: SupportSQLiteQuery, inTransaction: Boolean,
    observeImmediately: Boolean, vararg tables: String,
) : LimitOffsetDataSource<CommentWithSender>(db, query, inTransaction, *tables) {
    override fun convertRows(cursor: Cursor): List<CommentWithSender> {
        val converters = dao.converters
        // Maps each comment id to the list that receives its attachments. An empty list is put in
        // for every id, so the dao is given every id on the page.
        val attachments = ArrayMap<String, ArrayList<Attachment>>()
        val rows = ArrayList<Pair<Comment, Sender?>>(cursor.count)
        while (cursor.moveToNext()) with(cursor) {
            val comment = Comment(
                str("comment_id"), str("comment_targetId"), str("comment_targetType")?.let(TargetTypeEnum::valueOf),
                str("comment_authorId"), long("comment_created") ?: 0, long("comment_modified") ?: 0, str("comment_message"),
                bool("comment_edited"), bool("comment_isReported"), converters.toPermissionsResponse(str("comment_permissions")),
                converters.toLikeCountResponse(str("comment_likeCountResponse")), str("comment_subscriptionToken"),
            )
            // An author is built only when sender_id is present; otherwise the comment's sender is
            // null.
            val sender = str("sender_id")?.let {
                Sender(it, str("sender_slug"), long("sender_created"), long("sender_modified"), str("sender_displayName"),
                    str("sender_displayNameInitials"), str("sender_color"), bool("sender_senderIsPublic"),
                    str("sender_imageUrls"), str("sender_typeName"), bool("sender_externalWorkspaceMember"))
            }
            // A comment without an id gets no entry. The lookup below then finds nothing, and
            // orEmpty gives it an empty list.
            comment.id?.let { attachments.getOrPut(it) { ArrayList() } }
            rows.add(comment to sender)
        }
        // Called once per page, after every row has been read. The lists the map holds afterward
        // are the ones the results use.
        dao.loadAttachments(attachments)
        // Keeps the cursor's row order and pairs each comment with its author and its attachments.
        return rows.map { (comment, sender) -> CommentWithSender(comment, sender, attachments[comment.id].orEmpty()) }
    }
}
