package app.model

/**
 * A channel, known by its id.
 */
class ChannelEntity(val id: String) {
    companion object CREATOR {
        /** No channel: its id is empty. */
        fun empty() = ChannelEntity("")
    }
}
