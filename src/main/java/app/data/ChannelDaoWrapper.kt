package app.data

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
}
