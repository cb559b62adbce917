package entity

import com.quaranix.messenger.android.io.model.UploadState
import com.quaranix.messenger.android.io.persistence.data.Attachment

/** A row of the attachment_upload table: an attachment of a message still to be uploaded. */
class AttachmentUpload(@JvmField val id: String?, @JvmField val attachmentId: String?, @JvmField val channelId: String?)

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
)

/** A message with the upload of one of its attachments (both null when it has none). */
class MessageWithAttachments(
    @JvmField val message: Message?,
    @JvmField val attachmentUpload: AttachmentUpload?,
    @JvmField val fileUpload: FileUpload?,
)

/** A paged chat row: a message with one of its attachments (null for its text row). */
class MessageItem(@JvmField val message: Message, @JvmField val attachment: Attachment?)
