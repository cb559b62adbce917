/*
 * Describes the timeline, like and comment payloads and turns a timeline item into the app's
 * model. TimelineItemResponse.toTimelineItem copies its own id into several model fields and
 * converts each attachment against that id.
 */
package com.quaranix.messenger.android.io.model.receive

import app.channel2.toAttachment
import com.quaranix.messenger.android.io.model.LinkPreviewResponse
import com.quaranix.messenger.android.io.persistence.data.Subscription
import com.squareup.moshi.Json

/** One page of a paged list. */
data class PageResponse<T>(
    val content: List<T> = emptyList(),
    val number: Int = 0,
    val totalElements: Long = 0L,
    val last: Boolean = true
)

enum class TimelineItemType {
    @Json(name = "post") POST,
    @Json(name = "shared_post") SHARED_POST,
    @Json(name = "blog") BLOG,
    @Json(name = "wiki") WIKI,
    @Json(name = "page") PAGE,
    @Json(name = "event") EVENT,
    @Json(name = "community") COMMUNITY
}

/**
 * value is the lowercase wire text, such as "timeline_item" for TIMELINE_ITEM, and differs from
 * the constant's name.
 */
enum class TargetTypeEnum(val value: String) {
    TIMELINE_ITEM("timeline_item"),
    WIKI_ARTICLE("wiki_article"),
    BLOG_ARTICLE("blog_article")
}

data class TimelineItemResponse(
    val id: String = "",
    val itemType: TimelineItemType = TimelineItemType.POST,
    val senderId: String? = null,
    val senderIds: List<String> = emptyList(),
    val message: String? = null,
    val attachments: List<AttachmentResponse> = emptyList(),
    val webPreviews: List<LinkPreviewResponse> = emptyList(),
    val created: Long = 0L,
    val permissions: PermissionsResponse? = null,
    /** The wiki or blog article a wiki or blog item shows. */
    val article: com.quaranix.messenger.android.io.persistence.data.ArticleTimelineData? = null
) {
    /**
     * The permissions and the message pass into the model; senderIds and created are not copied.
     */
    fun toTimelineItem() = model.TimelineItem(permissions = permissions,
        timelineData = com.quaranix.messenger.android.io.persistence.data.TimelineData(id = id, text = message, article = article)).also {
        it.id = id
        it.type = itemType
        it.senderId = senderId
        // The item's own id also serves as realTargetId and as commentSubscriptionToken.
        it.realTargetId = id
        it.commentSubscriptionToken = id
        it.linkPreviews = webPreviews
        // Each attachment is converted with the item's id.
        it.attachments = attachments.map { attachment -> attachment.toAttachment(id) }
    }
}

/**
 * Every flag and count is nullable, so null means "not given" rather than false or zero.
 */
data class PermissionsResponse(
    val like: Boolean? = null,
    val comment: Boolean? = null,
    val delete: Boolean? = null,
    val edit: Boolean? = null,
    val manage: Boolean? = null,
    val share: Boolean? = null,
    val subscribe: Boolean? = null,
    val likeCount: Int? = null,
    val commentCount: Int? = null,
    val shareCount: Int? = null
)

data class LikeCountResponse(val count: Int = 0, val likedBySender: Boolean = false)

data class CommentCountResponse(val totalElements: Long = 0L)

data class CommentResponse(
    val id: String = "",
    val targetId: String = "",
    val targetType: String = "",
    val authorId: String = "",
    val message: String = "",
    val created: Long = 0L
)

data class ArticleDetailsResponse(
    val subscriptionInfo: Subscription? = null,
    val permissionsResponse: PermissionsResponse? = null
)
