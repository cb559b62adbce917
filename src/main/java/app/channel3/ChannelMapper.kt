package app.channel3

import androidx.arch.core.util.Function
import app.chat.layout.MessageAlignment
import app.chat.message.ChannelMessage
import app.chat.message.TextMessage
import app.model.Contact
import app.model.Message
import com.quaranix.messenger.android.io.persistence.data.Attachment
import entity.MessageItem
import java.io.File

/**
 * The view model's mappings: kind 0, a voice message's file name to its path; kind 1, a paged
 * chat row to the message the list shows (the signed-in user's own on the right; a system message as its text).
 */
class ChannelMapper<I, O>(private val viewModel: ChannelViewModel, private val kind: Int) : Function<I, O> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(input: I): O = when (kind) {
        0 -> File(viewModel.voiceRecordingFilePath, input as String).path
        else -> with((input as MessageItem).message) {
            val row = Message(id.orEmpty(), channelId.orEmpty(), message, contact, created)
            if (notificationType != null) TextMessage(row, model.Message(message, notificationType, notificationArg1, notificationArg2, contact))
            else ChannelMessage(
                row,
                Contact(contact),
                alignment = if (contact == viewModel.sharedPrefsStorage.contactId) MessageAlignment.RIGHT else MessageAlignment.LEFT,
                attachment = input.attachment ?: Attachment.EMPTY,
            )
        }
    } as O
}
