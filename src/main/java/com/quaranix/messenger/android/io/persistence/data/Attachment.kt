package com.quaranix.messenger.android.io.persistence.data

import com.quaranix.messenger.android.io.model.AttachmentType
import com.quaranix.messenger.android.io.model.receive.AttachmentStorage

/** A row of the attachment table: a file of a message or comment (channelId holds the owner's id). */
class Attachment(
    @JvmField val id: String?,
    @JvmField val serverId: String?,
    @JvmField val channelId: String?,
    @JvmField val name: String?,
    @JvmField val originalMimeType: String?,
    @JvmField val contentType: AttachmentType?,
    @JvmField val length: Long?,
    @JvmField val created: Long?,
    @JvmField val modified: Long?,
    @JvmField val downloadUrl: String?,
    @JvmField val localUri: String?,
    @JvmField val fileId: String?,
    @JvmField val storage: AttachmentStorage?,
    @JvmField val storageAvailable: Boolean?,
    @JvmField val webViewLink: String?,
    @JvmField val width: Int?,
    @JvmField val height: Int?,
    @JvmField val displayName: String?,
) {
    /** The download address and the file name, as the attachment views read them. */
    val url: String? get() = downloadUrl
    val fileName: String? get() = name

    val type: AttachmentType? get() = contentType

    fun isImage() = contentType == AttachmentType.IMAGE

    fun isGif() = originalMimeType == "image/gif"

    /** An image whose file can be shown in a post's image group. */
    val isPreviewImage: Boolean get() = isImage() && isAvailable()

    /** Whether its file can be had: not known to be gone from its storage. */
    fun isAvailable() = storageAvailable != false

    companion object {
        /** No attachment: a message's text row. */
        @JvmField
        val EMPTY = Attachment(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null)
    }
}
