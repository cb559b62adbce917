package app.data

import com.quaranix.messenger.android.io.model.receive.ChannelResponse
import java.util.concurrent.ConcurrentHashMap

/**
 * The app database's channel dao wrapper. The database has no channel table: the channels as the
 * server last returned them are kept here, by id, while the app runs.
 */
abstract class ChannelDaoWrapper {
    private val channels = ConcurrentHashMap<String, ChannelResponse>()

    /** Stores each channel, in place of the one with its id. */
    open fun saveChannels(channels: List<ChannelResponse>) {
        channels.forEach { this.channels[it.id] = it }
    }

    /** Removes the channel. */
    open fun deleteChannel(channelId: String) {
        channels.remove(channelId)
    }
}
