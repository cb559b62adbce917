package com.quaranix.messenger.android.io.adapter

import com.quaranix.messenger.android.io.model.receive.*
import com.squareup.moshi.JsonAdapter

/** The JSON adapters of the socket's event payloads, in one holder. */
class SocketAdapter(
    val webSocketResponse: JsonAdapter<WebSocketResponse>,
    val messageCreated: JsonAdapter<WebSocketMessageCreatedResponse>,
    val channelStatusUpdated: JsonAdapter<WebSocketChannelStatusUpdatedResponse>,
    val channelUpdated: JsonAdapter<WebSocketChannelUpdatedResponse>,
    val channelLeave: JsonAdapter<WebSocketChannelLeaveResponse>,
    val previewStatus: JsonAdapter<WebSocketPreviewStatusResponse>,
    val like: JsonAdapter<WebSocketLikeResponse>,
    val commentLike: JsonAdapter<WebSocketCommentLikeResponse>,
    val commentCreated: JsonAdapter<WebSocketCommentCreated>,
    val commentUpdated: JsonAdapter<WebSocketCommentUpdated>,
    val commentReported: JsonAdapter<WebSocketCommentReported>,
    val commentDeleted: JsonAdapter<WebSocketCommentDeleted>,
    val fileLike: JsonAdapter<WebSocketFileLikeResponse>,
    val notificationRaised: JsonAdapter<WebSocketNotificationRaised>,
    val firebasePayload: JsonAdapter<FirebasePayload>,
    val errorResponse: JsonAdapter<ErrorResponse>,
    val scriptMessage: JsonAdapter<ScriptMessage>,
    val sectionResponseList: JsonAdapter<SectionResponseList>,
    val timelineItemUpdated: JsonAdapter<WebSocketTimelineItemUpdated>,
    val timelineItemDeleted: JsonAdapter<WebSocketTimelineItemDeleted>,
    val timelineItemCreated: JsonAdapter<WebSocketTimelineItemCreated>,
    val timelineItemReported: JsonAdapter<WebSocketTimelineItemReported>
)
