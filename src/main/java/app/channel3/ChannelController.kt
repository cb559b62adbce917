package app.channel3

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.chat.message.SharedPrefsStorage
import app.data.MessageDaoWrapper
import app.error.ErrorHandler
import com.quaranix.messenger.android.feature.channel.ChannelActivity
import com.quaranix.messenger.android.feature.channel.ScrollMode
import io.reactivex.rxjava3.core.Scheduler

/**
 * A channel screen's message list: on opening it scrolls to the first unread message, or the latest
 * (ChannelChangeObserver kind 1, ResultCallback kind 1), and after each later change to the latest
 * (kind 0).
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
    @JvmField var mode = ScrollMode.SCROLL_TO_FIRST_UNREAD

    /** Follows the channel's [messages] while [owner] lives; the first list goes to the first unread message. */
    fun follow(messages: LiveData<*>, owner: LifecycleOwner) {
        messages.observe(owner, object : Observer<Any?> {
            override fun onChanged(value: Any?) {
                messages.removeObserver(this)
                ChannelChangeObserver(this@ChannelController, 1).onChanged(value)
            }
        })
        messages.observe(owner, ChannelChangeObserver(this, 0))
    }
}

/** Scrolls the channel's messages (newest first) to the latest one. */
class ScrollToLatestLambda(private val rows: androidx.paging.PagedList<*>, private val controller: ChannelController) : Runnable {
    override fun run() = controller.channel.messageList().scrollToPosition(0)
}
