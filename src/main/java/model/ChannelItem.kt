package model

import channel.ChannelData
import com.quaranix.messenger.android.io.persistence.data.ChannelType

/** A chat channel: single (two people) or group. */
class Channel(@JvmField val type: ChannelType?)

/** A channel's state as the channel list shows it. */
class ChannelStatus {
    companion object {
        @JvmField val EMPTY = ChannelStatus()
    }
}

/** What a channel carries beside its messages. */
class ChannelExtras {
    companion object {
        @JvmField val EMPTY = ChannelExtras()
    }
}

/** The list row of a channel. */
class ChannelItem(val data: ChannelData)
