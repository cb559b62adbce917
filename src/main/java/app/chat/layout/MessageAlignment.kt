package app.chat.layout

/** The side a message stands on: others' on the left, one's own on the right. */
enum class MessageAlignment { LEFT, RIGHT }
