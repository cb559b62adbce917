package app.model

/** How many messages of a channel the user has not read yet. */
class UnreadCount(@JvmField val count: Long)
