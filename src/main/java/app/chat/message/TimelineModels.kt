package app.chat.message

import com.quaranix.messenger.android.io.model.receive.LikeCountResponse
import model.TimelineItem

/** A timeline item as the feed's rows and their callbacks hand it on. */
class TimelineItemModel(@JvmField val item: TimelineItem)

/** One row of the timeline's paged list: the item, with its likes and subscription as loaded. */
data class UiListItem(
    @JvmField val timelineItem: TimelineItem,
    @JvmField val likes: LikeCountResponse? = null,
    @JvmField val subscribed: Boolean = timelineItem.subscribed,
    @JvmField val commentCount: Int? = timelineItem.commentCount
) {
    val model get() = TimelineItemModel(timelineItem)
}
