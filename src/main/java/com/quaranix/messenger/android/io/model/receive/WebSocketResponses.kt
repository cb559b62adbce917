/*
 * Holders for JSON event bodies pushed over the socket and for a few other server answers. Every
 * field has a default (an empty string, zero, false, an empty list or null), so each class can be
 * built with no arguments. WebSocketResponse is an open base whose nested subclasses group events
 * by kind, and two type aliases give nested classes flat names beside the top-level ones.
 */
package com.quaranix.messenger.android.io.model.receive

/** Events pushed by the server over the socket; each names the entity it is about. */
open class WebSocketResponse(val type: String? = null) {
    open class TimelineLikeWebSocketResponse : WebSocketResponse() {
        /**
         * Not a data class, and content stays private behind getContent(), so equality is by
         * identity and there is no copy or destructuring.
         */
        class ItemReportedResponse(private val content: String? = null) : TimelineLikeWebSocketResponse() {
            fun getContent(): String? = content
        }
    }

    open class FileLikeWebSocketResponse : WebSocketResponse() {
        /**
         * Its generated equals, hashCode and toString cover only these three fields, not the
         * inherited type.
         */
        data class LikeResponse(val targetId: String = "", val count: Int = 0, val likedBySender: Boolean = false) : FileLikeWebSocketResponse()
    }
}

data class WebSocketMessageCreatedResponse(val message: MessageResponse? = null)
data class WebSocketChannelStatusUpdatedResponse(val channelId: String = "", val status: String? = null)
data class WebSocketChannelUpdatedResponse(val channel: ChannelResponse? = null)
data class WebSocketChannelLeaveResponse(val channelId: String = "", val userId: String? = null)
data class WebSocketPreviewStatusResponse(val fileId: String = "", val status: String? = null)
data class WebSocketCommentCreated(val comment: CommentResponse? = null)
data class WebSocketCommentUpdated(val comment: CommentResponse? = null)
data class WebSocketCommentReported(val commentId: String = "")
data class WebSocketCommentDeleted(val commentId: String = "")
data class WebSocketNotificationRaised(val id: String = "", val type: String? = null)
data class FirebasePayload(val type: String? = null, val channelId: String? = null)
data class ErrorResponse(val status: Int = 0, val message: String? = null)
data class ScriptMessage(val name: String = "", val payload: String? = null)
data class SectionResponseList(val sections: List<String> = emptyList())
data class WebSocketLikeResponse(val targetId: String = "", val count: Int = 0, val likedBySender: Boolean = false)
data class WebSocketCommentLikeResponse(val commentId: String = "", val count: Int = 0, val likedBySender: Boolean = false)
data class WebSocketTimelineItemUpdated(val item: TimelineItemResponse? = null)
data class WebSocketTimelineItemDeleted(val itemId: String = "")
data class WebSocketTimelineItemCreated(val item: TimelineItemResponse? = null)
typealias WebSocketTimelineItemReported = WebSocketResponse.TimelineLikeWebSocketResponse.ItemReportedResponse
typealias WebSocketFileLikeResponse = WebSocketResponse.FileLikeWebSocketResponse.LikeResponse
