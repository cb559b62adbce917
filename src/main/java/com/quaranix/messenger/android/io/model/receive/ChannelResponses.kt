package com.quaranix.messenger.android.io.model.receive

import com.quaranix.messenger.android.io.model.UserRole
import com.quaranix.messenger.android.io.persistence.data.ChannelType

data class ChannelResponse(
    val id: String = "",
    val name: String? = null,
    val type: ChannelType = ChannelType.GROUP,
    val memberIds: List<String> = emptyList(),
    val roles: Map<String, UserRole> = emptyMap(),
    val mutedBy: List<String> = emptyList(),
    /** Whether the signed-in user muted the channel; null when the server did not say. */
    val muted: Boolean? = null
) {
    companion object {
        /** No channel. */
        @JvmField
        val EMPTY = ChannelResponse()
    }
}

data class MessageResponse(
    val id: String = "",
    val channelId: String = "",
    val senderId: String = "",
    val text: String = "",
    val created: Long = 0L,
    val attachmentResponse: List<AttachmentResponse>? = null,
    val contactResponse: ContactResponse? = null
)

data class AttachmentResponse(
    val id: String = "",
    val fileId: String = "",
    val fileName: String = "",
    val mimeType: String = "",
    /** Where the file is read, on the instance. */
    val downloadUrl: String? = null
)
