package app.chat.message

import model.Message

/** A channel's system message as a list item: the stored [message], and its [body] as the system text reads it. */
class TextMessage(message: app.model.Message, val body: Message) : MessageItemBase(message) {
    override fun key() = message.id
}
