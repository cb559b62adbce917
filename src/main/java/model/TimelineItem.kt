package model

import com.quaranix.messenger.android.io.model.receive.PermissionsResponse
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum
import com.quaranix.messenger.android.io.model.receive.TimelineItemType
import com.quaranix.messenger.android.io.persistence.data.TimelineData

/** A timeline item as the timeline shows it. */
class TimelineItem @JvmOverloads constructor(
    @JvmField var commentCount: Int? = null,
    @JvmField var flagged: Boolean = false,
    /** What the item was posted from, as read with it. */
    @JvmField var source: Any? = null,
    @JvmField var permissions: PermissionsResponse? = null,
    @JvmField val timelineData: TimelineData? = null,
) {
    @JvmField var id: String = ""
    @JvmField var type: TimelineItemType = TimelineItemType.POST
    @JvmField var senderId: String? = null
    @JvmField var subscribed: Boolean = false
    /** The item the entry is about: itself, or the article, page or event it shows. */
    @JvmField var realTargetId: String = ""
    @JvmField var targetType: TargetTypeEnum = TargetTypeEnum.TIMELINE_ITEM
    @JvmField var commentSubscriptionToken: String? = null
    @JvmField var reported: Boolean = false
    @JvmField var isScheduled: Boolean? = null
    /** When a scheduled item is posted, in milliseconds. */
    @JvmField var scheduledAt: Long? = null
    @JvmField var linkPreviews: List<com.quaranix.messenger.android.io.model.LinkPreviewResponse>? = null
    /** Its files: images and documents. */
    @JvmField var attachments: List<com.quaranix.messenger.android.io.persistence.data.Attachment> = emptyList()
    @JvmField var videoPreviews: List<com.quaranix.messenger.android.io.model.receive.VideoPreviewResponse>? = null
    /** The post a shared post shares. */
    @JvmField var relevantShare: TimelineItem? = null
    @JvmField var sticky: Boolean? = null
    /** Until when a sticky item stays on top, in milliseconds. */
    @JvmField var timestamp: Long? = null

    /** The store keeps items, not rows: a stored item is its own row's item. */
    val item get() = this

    /** The feed's rows read the item's data under this name. */
    val data get() = timelineData

    fun copy(timelineData: TimelineData? = this.timelineData, reported: Boolean = this.reported, type: TimelineItemType = this.type) =
        TimelineItem(commentCount, flagged, source, permissions, timelineData).also {
            it.id = id; it.type = type; it.senderId = senderId; it.subscribed = subscribed
            it.realTargetId = realTargetId; it.targetType = targetType
            it.commentSubscriptionToken = commentSubscriptionToken; it.reported = reported
            it.linkPreviews = linkPreviews; it.attachments = attachments
        }

    /** A stored timeline row: the item, its source and its permissions as flags. */
    class TimelineItemHolder(
        @JvmField val item: TimelineItem?,
        @JvmField val source: Any?,
        @JvmField val permissionFlags: PermissionFlags,
    )
}

/** An item's permissions as stored, in the order of PermissionsResponse (like, comment, delete, edit, manage, share, subscribe). */
class PermissionFlags(
    @JvmField val like: Boolean,
    @JvmField val comment: Boolean,
    @JvmField val delete: Boolean,
    @JvmField val edit: Boolean,
    @JvmField val manage: Boolean?,
    @JvmField val share: Boolean?,
    @JvmField val subscribe: Boolean?,
)

/** A list entry of an app's content. */
class Entry
