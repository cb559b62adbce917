package app.channel3

import app.chat.message.SharedPrefsStorage
import app.data.MessageDaoWrapper
import app.error.ErrorHandler
import com.quaranix.messenger.android.feature.channel.ChannelActivity
import com.quaranix.messenger.android.feature.channel.ScrollMode
import io.reactivex.rxjava3.core.Scheduler

/**
 * A channel screen's message list: after a change it scrolls to the latest message, and on opening
 * to the first unread one (ChannelChangeObserver, ResultCallback kind 1).
 */
class ChannelController(
    @JvmField val channel: ChannelActivity,
    @JvmField val repository: MessageDaoWrapper,
    @JvmField val currentUser: SharedPrefsStorage,
    @JvmField val scheduler: Scheduler,
    @JvmField val errorHandler: ErrorHandler,
) {
    @JvmField val channelId = channel.channelId
    @JvmField val dataSource = channel
    @JvmField var mode = ScrollMode.SCROLL_TO_LAST_MESSAGE
}

/** The channel screen whose messages are scrolled to the first unread one: its controller. */
typealias ScrollToUnreadLambda = ChannelController

/** Scrolls the channel's messages (newest first) to the latest one. */
class ScrollToLatestLambda(private val rows: androidx.paging.PagedList<*>, private val controller: ChannelController) : Runnable {
    override fun run() = controller.channel.messageList().scrollToPosition(0)
}
