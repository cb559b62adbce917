package model

/** Who wrote a message: the name, id and avatar its picture is made from. */
class MessageAuthor(@JvmField val name: String, @JvmField val userId: String, @JvmField val avatarUrl: String?)
