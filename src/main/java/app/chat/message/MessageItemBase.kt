/*
 * Base for chat list items that carry a message and use string keys.
 */
package app.chat.message

import app.list.MessageItem
import app.model.Message

abstract class MessageItemBase(open val message: Message) : MessageItem<String>()
