/*
 * Shows a timeline item's comment count as text. On tap, it adds a comments fragment for that item
 * over the content area, on the back stack of the given fragment's parent manager.
 */
package app.timeline.details

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.quaranix.messenger.android.feature.home.news.CommentsFragment
import model.TimelineItem

/** A timeline item's actions bar: its comment count, which opens its comments. */
class TimelineActionsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs) {
    fun bind(item: TimelineItem, fragment: BaseTimelineFragment, listener: BaseTimelineFragment) {
        // A null count shows as 0.
        text = (item.commentCount ?: 0).toString()
        setOnClickListener {
            fragment.parentFragmentManager.beginTransaction()
                .add(android.R.id.content, CommentsFragment.newInstance(item.id, item.targetType))
                .addToBackStack(null).commit()
        }
    }
}
