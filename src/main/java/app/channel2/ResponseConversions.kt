package app.channel2

import com.quaranix.messenger.android.io.model.AttachmentType
import com.quaranix.messenger.android.io.model.receive.AttachmentResponse
import com.quaranix.messenger.android.io.model.receive.MessageResponse
import com.quaranix.messenger.android.io.persistence.data.Attachment
import com.quaranix.messenger.android.io.persistence.data.SyncingState
import entity.Message

/** The message row of a message the server holds: delivered, written by its sender. */
fun MessageResponse.toMessage() = Message(
    id, id, channelId, text, null, null, null, created, senderId, 0L,
    SyncingState.DELIVERED, !attachmentResponse.isNullOrEmpty(), false
)

/** The attachment row of a file the server holds for a message of the channel. */
fun AttachmentResponse.toAttachment(channelId: String) = Attachment(
    id, id, channelId, fileName, mimeType, attachmentTypeOf(mimeType), null, null, null, downloadUrl, null,
    fileId, null, null, null, null, null, fileName
)

private fun attachmentTypeOf(mimeType: String) = when {
    mimeType.startsWith("image/") -> AttachmentType.IMAGE
    mimeType.startsWith("video/") -> AttachmentType.VIDEO
    mimeType == "application/pdf" -> AttachmentType.PDF
    mimeType.startsWith("text/") -> AttachmentType.TEXT
    else -> AttachmentType.OTHER
}
