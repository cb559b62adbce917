/*
 * Callback that scrolls a RecyclerView to a fixed position, but only while the activity's preview
 * adapter holds at least one item.
 */
package createitem

import androidx.recyclerview.widget.RecyclerView
import com.quaranix.messenger.android.feature.home.timeline.createitem.CreateTimelineItemActivity

class ScrollToPositionAction(
    private val activity: CreateTimelineItemActivity,
    private val position: Int
) : (RecyclerView) -> Unit {
    override fun invoke(recyclerView: RecyclerView) {
        // The check reads the activity's preview adapter, not the given RecyclerView's own
        // adapter.
        if (activity.previewAdapter().itemCount > 0) {
            recyclerView.scrollToPosition(position)
        }
    }
}
