/*
 * Action that smoothly scrolls the composer's NestedScrollView until the bottom of its last child,
 * plus the view's bottom padding, meets the view's lower edge.
 */
package createitem

import androidx.core.widget.NestedScrollView
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.feature.home.timeline.createitem.CreateTimelineItemActivity

class ScrollToBottomAction(private val activity: CreateTimelineItemActivity): () -> Unit {
    override fun invoke() {
        val scrollView = activity.findViewById<NestedScrollView>(R.id.createTimelineItemScrollView)
        val child = scrollView.getChildAt(scrollView.childCount - 1)
        // Distance left until the bottom of the last child is visible
        val diff = child.bottom + scrollView.paddingBottom - scrollView.height - scrollView.scrollY
        // Example: child.bottom 1500, padding 20, height 800 and scrollY 500 give 220 more pixels
        // down; a negative diff scrolls up.
        scrollView.smoothScrollBy(0, diff)
    }
}
