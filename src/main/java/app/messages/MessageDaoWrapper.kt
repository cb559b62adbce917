package app.messages

import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import com.quaranix.messenger.android.io.persistence.data.Attachment
import entity.Message
import model.Contact

/**
 * The app database's message dao wrapper.
 */
abstract class MessageDaoWrapper(private val database: CoyoDatabase) {
    /**
     * Stores the messages, each with its attachments (linked to it), and their writers as senders,
     * all in one transaction; gives back the messages in the map's order.
     */
    open fun saveMessages(messages: Map<Message, List<Attachment>>, contacts: List<Contact>): List<Message> {
        val db = database.openHelper.writableDatabase
        database.runInTransaction {
            database.messageDao().saveAll(messages.keys.toList())
            for ((message, attachments) in messages) {
                for (attachment in attachments) {
                    database.attachmentDao().upsertMessage(attachment)
                    db.execSQL(
                        "INSERT OR IGNORE INTO message_attachment (messageId, attachmentId) VALUES (?, ?)",
                        arrayOf(message.id, attachment.id)
                    )
                }
            }
            for (contact in contacts.filter { it.id.isNotEmpty() }) {
                db.execSQL(
                    "INSERT OR REPLACE INTO sender (id, slug, created, modified, displayName, color, typeName, externalWorkspaceMember) VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
                    arrayOf(contact.id, contact.slug, contact.created, contact.modified, contact.displayName, contact.color, contact.typeName, contact.external)
                )
            }
        }
        return messages.keys.toList()
    }

    /** The message table. */
    val messageDao get() = database.messageDao()

    /** The channels' unread counts, as the channel dao wrapper keeps them. */
    @JvmField
    val unreadCountDao = UnreadCountDao()

    inner class UnreadCountDao {
        fun loadUnreadCount(channelId: String, contactId: String): io.reactivex.rxjava3.core.Observable<app.model.UnreadCount> =
            database.channelDaoWrapper().channelContactDao.observeChannelContact(channelId, contactId).map { app.model.UnreadCount(it.unreadCount.toLong()) }
    }

    /** Removes the message from the channel. */
    open fun deleteMessage(messageId: String) {
        database.messageDao().deleteById(messageId)
    }

    /** The attachments linked to the message. */
    open fun getAttachments(messageId: String): List<Attachment> = database.attachmentDao().findByMessageId(messageId)
}
