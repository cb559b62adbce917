package app.timeline.details

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import model.TimelineItem

/** A timeline item's actions bar: its comment count. */
class TimelineActionsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs) {
    fun bind(item: TimelineItem, fragment: BaseTimelineFragment, listener: BaseTimelineFragment) {
        text = (item.commentCount ?: 0).toString()
    }
}
