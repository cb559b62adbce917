/*
 * Wraps a message for a chat list with its contact, group-boundary positions, alignment,
 * attachment and a mutable selection flag.
 */
package app.chat.message

import app.chat.layout.MessageAlignment
import app.chat.layout.MessageGroupPosition
import app.model.Contact
import app.model.Message
import com.quaranix.messenger.android.io.persistence.data.Attachment

/**
 * Wrapper for a message together with its contact and display state.
 */
data class ChannelMessage(
    override val message: Message,
    val contact: Contact,
    val isBeginningOf: MessageGroupPosition = MessageGroupPosition.None,
    val isEndOf: MessageGroupPosition = MessageGroupPosition.None,
    val alignment: MessageAlignment = MessageAlignment.LEFT,
    val attachment: Attachment = Attachment.EMPTY,
    var selected: Boolean = false
) : MessageItemBase(message) {

    /**
     * The key is the message id alone, so copies that differ only in display state share one key.
     */
    override fun key(): String = message.id
}
