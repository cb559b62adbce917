package app.model

/** The channel entity's creator, under the name the channel details read the empty channel's id from. */
object Channel {
    @JvmField val CREATOR = ChannelEntity.CREATOR
}
