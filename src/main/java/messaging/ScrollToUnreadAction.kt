package messaging

import app.channel3.ChannelController
import com.quaranix.messenger.android.feature.channel.ScrollMode

/**
 * Scrolls the channel's messages (newest first) to the row at [position], the first unread message,
 * or to the latest when none is unread (-1); from then on changes scroll to the latest.
 */
class ScrollToUnreadAction(private val controller: ChannelController, private val position: Int) : Runnable {
    override fun run() {
        controller.channel.binding().messageList().scrollToPosition(maxOf(position, 0))
        controller.mode = ScrollMode.SCROLL_TO_LAST_MESSAGE
    }
}
