package app.channel3

/**
 * An activity of the home navigation that shows one channel at a time.
 */
interface NavHomeAction {
    fun activeChannelId(): String
}
