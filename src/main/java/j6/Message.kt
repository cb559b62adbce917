package j6

/** A message written in a channel, before the server has it. */
data class Message(val id: String, val channelId: String, val text: String?, val senderId: String? = null, val createdAt: Long = 0L) {
    companion object {
        /** No message: empty ids and no text. */
        @JvmField
        val EMPTY = Message("", "", null)
    }
}
