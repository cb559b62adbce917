package app.data

import androidx.paging.DataSource
import androidx.paging.PositionalDataSource
import androidx.room.InvalidationTracker
import app.channel3.ChannelNameMapper
import com.quaranix.messenger.android.io.model.receive.ChannelResponse
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.concurrent.ConcurrentHashMap

/**
 * The app database's channel dao wrapper. The database has no channel table: the channels as the
 * server last returned them are kept here, by id, while the app runs.
 */
abstract class ChannelDaoWrapper(private val database: CoyoDatabase) {
    private val channels = ConcurrentHashMap<String, ChannelResponse>()
    private val readTimes = ConcurrentHashMap<String, Long>()
    private val changes = BehaviorSubject.createDefault(Unit)

    /** A channel as one contact sees it. */
    val channelContactDao = ChannelContactDao()

    inner class ChannelContactDao {
        fun observeChannelContact(channelId: String, contactId: String): Observable<ChannelContact> =
            changes.map { ChannelContact(channel(channelId), contactId, unreadCount(channelId, contactId)) }
    }

    /** A channel with all its members. */
    val channelDao = ChannelDao()

    inner class ChannelDao {
        fun queryChannelWithAllContacts(channelId: String): Observable<ChannelResponse> = changes.map { channel(channelId) }
    }

    private fun channel(channelId: String) = channels[channelId] ?: ChannelResponse(id = channelId)

    /** The channel's messages from others since the contact last read it. */
    private fun unreadCount(channelId: String, contactId: String): Int = database.openHelper.readableDatabase.query(
        "SELECT COUNT(*) FROM message WHERE channelId = ? AND contact != ? AND created > ?",
        arrayOf(channelId, contactId, readTimes["$channelId/$contactId"] ?: 0L)
    ).use { if (it.moveToFirst()) it.getInt(0) else 0 }

    /** Notes that the contact has read the channel up to [time]. */
    open fun markRead(channelId: String, contactId: String, time: Long) {
        readTimes["$channelId/$contactId"] = time
        changes.onNext(Unit)
    }

    /** Stores each channel, in place of the one with its id. */
    open fun saveChannels(channels: List<ChannelResponse>) {
        channels.forEach { this.channels[it.id] = it }
        changes.onNext(Unit)
    }

    /** Removes the channel. */
    open fun deleteChannel(channelId: String) {
        channels.remove(channelId)
        changes.onNext(Unit)
    }

    /** The contact's stored channels as chat rows, newest activity first, read anew on each change of the channels or messages. */
    fun chatRows(contactId: String) = object : DataSource.Factory<Int, Any>() {
        override fun create(): DataSource<Int, Any> = ChatRows(contactId)
    }

    private inner class ChatRows(private val contactId: String) : PositionalDataSource<Any>() {
        private val messages = object : InvalidationTracker.Observer("message") {
            override fun onInvalidated(tables: Set<String>) = invalidate()
        }
        private val channelChanges = changes.skip(1).subscribe { invalidate() }
        private val rows by lazy { channels.values.filter { contactId in it.memberIds }.map { chatRow(it, contactId) }.sortedByDescending { it.lastActivity } }

        init {
            database.invalidationTracker.addObserver(messages)
            addInvalidatedCallback { database.invalidationTracker.removeObserver(messages); channelChanges.dispose() }
        }

        override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<Any>) {
            val start = computeInitialLoadPosition(params, rows.size)
            callback.onResult(rows.drop(start).take(computeInitialLoadSize(params, start, rows.size)), start, rows.size)
        }

        override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<Any>) =
            callback.onResult(rows.drop(params.startPosition).take(params.loadSize))
    }

    /** The channel with the name the contact sees, its last message, that message's sender and the contact's unread count. */
    private fun chatRow(channel: ChannelResponse, contactId: String): ChatRow {
        val name = ChannelNameMapper.nameOf(channel, contactId)
        val last = database.messageDao().getLatestByChannel(channel.id) ?: return ChatRow(channel, name, null, null, 0L, 0)
        return ChatRow(channel, name, model.Message(last.message, last.notificationType, last.notificationArg1, last.notificationArg2, last.contact,
            last.hasAttachments, last.deleted), last.contact?.let(database.contactDao()::getContact), last.created, unreadCount(channel.id, contactId))
    }
}

/** A row of the chat list: the channel, its name, its last message (none yet: null) with the sender, the time of it and the unread count. */
class ChatRow(@JvmField val channel: ChannelResponse, @JvmField val name: String, @JvmField val lastMessage: model.Message?, @JvmField val sender: model.Contact?,
              @JvmField val lastActivity: Long, @JvmField val unreadCount: Int)
