package app.model

/** The message up to which the user read a channel. */
data class ChannelReadRequest(@JvmField val channelId: String, @JvmField val messageId: String) {
    companion object {
        /** No read mark. */
        @JvmField
        val EMPTY = ChannelReadRequest("", "")
    }
}
