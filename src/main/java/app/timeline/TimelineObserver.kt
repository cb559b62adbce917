/*
 * Routes the timeline screen's LiveData streams to its views. The first observer, chosen by an
 * integer kind, can show a toast message, submit the paged list to the adapter, drive the refresh
 * spinner, show the new-items count, or refresh once the data is invalidated. The second observer
 * reacts to a permission answer for an opened item: it opens the item's target when allowed and
 * otherwise shows the view model's no-permission text.
 */
package app.timeline

import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import app.chat.message.TimelineItemModel
import app.chat.message.UiListItem
import com.quaranix.messenger.android.feature.home.timeline.TimelineAdapter
import kotlinx.android.synthetic.main.fragment_timeline.itemCountTextView
import kotlinx.android.synthetic.main.fragment_timeline.timelineFragmentRecyclerView
import kotlinx.android.synthetic.main.fragment_timeline.timelineSwipeRefreshLayout

/**
 * The feed's observers; kind picks the stream: 0 reload message, 1 own-sender message, 2 items,
 * 3 loading, 4 error, 5 new items count, 6 invalidated.
 */
class TimelineObserver(private val fragment: TimelineFragment, private val kind: Int) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (kind) {
            // Null or empty strings are ignored, so clearing a message stream shows nothing.
            0, 1, 4 -> if (value is String && value.isNotEmpty()) Toast.makeText(fragment.requireContext(), value, Toast.LENGTH_SHORT).show()
            2 -> (fragment.timelineFragmentRecyclerView.adapter as TimelineAdapter).submitList(value as PagedList<UiListItem>?)
            // The view check guards the synthetic lookups, which need the fragment's view; a null
            // value counts as not refreshing.
            3 -> if (fragment.view != null) fragment.timelineSwipeRefreshLayout.isRefreshing = value == true
            5 -> if (fragment.view != null) (fragment.itemCountTextView as TextView).run {
                // A null count becomes 0, which hides the badge; a count of 3 shows the badge with
                // the text "3".
                val count = value as Int? ?: 0
                visibility = if (count > 0) View.VISIBLE else View.GONE
                text = count.toString()
            }
            else -> if (value == true) fragment.viewModel.refreshTimeline()
        }
    }
}

/** A permission answer for an opened item: 0 page, 1 event; allowed opens the item, denied tells so. */
class TimelineItemObserver(
    private val fragment: TimelineFragment,
    private val item: TimelineItemModel,
    private val kind: Int
) : Observer<Boolean> {
    override fun onChanged(value: Boolean?) {
        if (value == true) {
            fragment.navigator.openTarget(fragment, item.item.targetType, item.item.realTargetId)
        } else {
            // Without a message the denial is silent.
            val message = fragment.viewModel.noPermissionSubtitle.value ?: return
            Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
        }
    }
}
