package app.channelinfo

/** The members of a channel, as it last changed. */
class MembersUpdate(@JvmField val channelId: String, @JvmField val memberIds: List<String>)
