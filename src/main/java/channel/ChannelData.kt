package channel

import model.Channel
import model.ChannelExtras
import model.ChannelStatus
import model.Contact
import model.Message

/** A channel read from the store with its last message, status, extras, peer and own contact; any part but the channel may be missing. */
class ChannelSource(
    @JvmField val channel: Channel,
    @JvmField val message: Message?,
    @JvmField val status: ChannelStatus?,
    @JvmField val extras: ChannelExtras?,
    @JvmField val peer: Contact?,
    @JvmField val contact: Contact?,
)

/** A channel with all its parts, as its list row shows it. */
sealed class ChannelData

/** A single channel: the other person is peer. */
class SingleChannelData(
    val channel: Channel,
    val message: Message,
    val status: ChannelStatus,
    val extras: ChannelExtras,
    val peer: Contact,
    val contact: Contact,
) : ChannelData()

/** A group channel. */
class GroupChannelData(
    val channel: Channel,
    val message: Message,
    val status: ChannelStatus,
    val extras: ChannelExtras,
    val contact: Contact,
) : ChannelData()
