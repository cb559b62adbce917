package entity

import com.quaranix.messenger.android.io.model.UploadState
import com.quaranix.messenger.android.io.persistence.data.Attachment

/** A row of the attachment_upload table: an attachment of a message still to be uploaded. */
class AttachmentUpload(@JvmField val id: String?, @JvmField val attachmentId: String? = null, @JvmField val channelId: String?)

/** A row of the file_upload table: the local file behind an attachment upload. */
class FileUpload(
    @JvmField val id: String?,
    @JvmField val serverUid: String?,
    @JvmField val localUri: String?,
    @JvmField val filename: String?,
    @JvmField val contentType: String?,
    @JvmField val length: Long?,
    @JvmField val created: Long,
    @JvmField val uploaded: Long?,
    @JvmField val uploadState: UploadState?,
    @JvmField val sendOriginalFile: Boolean,
) {
    /** A file picked for a message: still to upload since [syncing]; sent as is only on Wi-Fi. */
    constructor(id: String?, uri: String?, contentType: String?, syncing: Long, wifiOnly: Boolean) :
        this(id, null, uri, null, contentType, null, syncing, null, UploadState.PENDING, wifiOnly)
}

/** A message with the upload of one of its attachments (both null when it has none). */
class MessageWithAttachments(
    @JvmField val message: Message?,
    @JvmField val attachmentUpload: AttachmentUpload?,
    @JvmField val fileUpload: FileUpload?,
)

/** A paged chat row: a message with one of its attachments (null for its text row). */
class MessageItem(@JvmField val message: Message, @JvmField val attachment: Attachment?) {
    /** A system message (a member joined, left, ...) rather than one a contact wrote. */
    val isBroadcastMessage get() = message.notificationType != null

    companion object {
        /** No row: there is no message after the last one. */
        @JvmField
        val EMPTY = MessageItem(Message("", null, null, null, null, null, null, 0, null, 0, null, null, false), null)
    }
}
