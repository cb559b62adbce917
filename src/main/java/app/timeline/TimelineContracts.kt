package app.timeline

import androidx.recyclerview.widget.RecyclerView
import android.view.View
import app.chat.message.TimelineItemModel
import feed.FeedNavigator
import listeners.LinkHandler

/** Actions of the feed's header: write a post, go to the top. */
interface Refreshable {
    fun refresh()
    fun scrollToTop()
}

/** Write a post with a file picked first. */
interface Dismissable {
    fun dismiss()
}

/** Taps on a timeline row: hide it, open it, open its images, its article and the links in it. */
interface TimelineItemListener : FeedNavigator, LinkHandler {
    fun onHideItem(item: TimelineItemModel)
    fun onItemSelected(item: TimelineItemModel)
}

/** A row of the feed showing one timeline item. */
open class BaseTimelineItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var timelineItem: TimelineItemModel? = null
}
