package app.channel3

import com.quaranix.messenger.android.feature.channel.ChannelActivity

/** The channel screen whose messages are scrolled to the first unread one. */
class ScrollToUnreadLambda(@JvmField val channel: ChannelActivity)
