package app.chat.message

import app.list.MessageItem
import model.Message

/** A channel's system message as a list item, known by the message itself. */
class TextMessage(val body: Message) : MessageItem<Message>() {
    override fun key() = body
}
