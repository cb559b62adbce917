package app.data

import com.quaranix.messenger.android.io.model.receive.ChannelResponse

/** A channel as one contact sees it. */
class ChannelContact(@JvmField val channel: ChannelResponse, @JvmField val contactId: String, @JvmField val unreadCount: Int = 0)
