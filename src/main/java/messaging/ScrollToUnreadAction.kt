package messaging

import app.channel3.ScrollToUnreadLambda

/**
 * Scrolls the channel's messages (newest first) to the oldest of the [unreadCount] unread ones;
 * nothing when none is unread.
 */
class ScrollToUnreadAction(private val lambda: ScrollToUnreadLambda, private val unreadCount: Int) : Runnable {
    override fun run() {
        if (unreadCount > 0) lambda.channel.binding().messageList().scrollToPosition(unreadCount - 1)
    }
}
