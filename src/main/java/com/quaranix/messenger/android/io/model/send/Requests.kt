/*
 * Request bodies the app sends to the server. No field has a default, so a caller supplies every
 * value and passes null only where the type allows it. CreateTimelinePostRequest reuses
 * SendMessageRequest.Attachment and wraps its previews and text in WebPreviewsRequest and
 * TimelineMessageData.
 */
package com.quaranix.messenger.android.io.model.send

import com.quaranix.messenger.android.io.model.LinkPreviewResponse
import com.quaranix.messenger.android.io.model.UserRole
import com.quaranix.messenger.android.io.persistence.data.ChannelType

data class ChangePasswordRequest(val oldPassword: String, val newPassword: String)

/**
 * The caller supplies the message id, and attachments may be an empty list.
 */
data class SendMessageRequest(val id: String, val data: MessageData, val attachments: List<Attachment>) {
    data class MessageData(val message: String)
    data class Attachment(val fileId: String, val fileName: String, val mimeType: String)
}

/**
 * userId and name are both nullable, so either can be left out, while type and memberIds must
 * always be given.
 */
data class CreateChannelRequest(val userId: String?, val name: String?, val type: ChannelType, val memberIds: List<String>)

data class UpdateChannelRequest(val name: String, val memberIds: List<String>)

data class UpdateUserRoleRequest(val role: UserRole)

data class TimelineMessageData(val claim: String)

data class WebPreviewsRequest(val previews: List<LinkPreviewResponse>)

data class CreateTimelinePostRequest(
    val senderId: String,
    val attachments: List<SendMessageRequest.Attachment>,
    val targetTypeName: String,
    val webPreviews: WebPreviewsRequest,
    val rawData: TimelineMessageData,
    val senderIds: List<String>
)

data class CreateCommentRequest(val targetId: String, val targetType: String, val message: String)

data class RegisterDeviceRequest(
    val deviceName: String,
    val userToken: String,
    val pushToken: String?,
    val clientType: Int,
    val appVersion: String?
)

data class TimeTrackingRequest(val startTime: Long, val endTime: Long)
