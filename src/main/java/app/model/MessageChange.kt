package app.model

/** A change of the message being written. */
class MessageChange(val message: String) {
    companion object {
        /** No change: an empty message. */
        @JvmField
        val EMPTY = MessageChange("")
    }
}
