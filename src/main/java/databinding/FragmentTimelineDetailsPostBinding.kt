/*
 * Wraps a timeline item's detail view. Content groups the post's views, all looked up from the
 * whole root. Footer keeps only the footer's container. The views are found once, when the binding
 * is built, so the inflated layout must already hold every id.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.timeline.details.ImageGroupView
import app.timeline.details.TimelineActionsView
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.databinding.LayoutBinding

/** fragment_timeline_details_post's one binding, under the mapper's name: a timeline item's details, and its scheduled footer. */
class FragmentTimelineDetailsPostBinding(component: Any?, root: View) : LayoutBinding(root) {

    /**
     * Built from the whole root, not from the footer, so its ids are searched across the entire
     * layout.
     */
    val content = Content(root)
    val footer = Footer(root.findViewById(R.id.timelineDetailsFooter))

    class Content(root: View) {
        val reportedItem = ReportedItem(root.findViewById(R.id.timelineReportedItem))
        val reportActionView: View = root.findViewById(R.id.timelineReportAction)
        val messageText: TextView = root.findViewById(R.id.timelineItemText)
        val linkPreviewPlaceholder: View = root.findViewById(R.id.timelineLinkPreviewPlaceholder)
        val timelineActions: TimelineActionsView = root.findViewById(R.id.timelineActions)
        val imageGroup: ImageGroupView = root.findViewById(R.id.timelineImageGroup)
        val linkPreviewRecycler: RecyclerView = root.findViewById(R.id.timelineLinkPreviews)
    }

    /** The banner of a reported item: its [text]. */
    class ReportedItem(val container: TextView) {
        var text: String?
            get() = container.text?.toString()
            set(value) {
                container.text = value
            }
    }

    class Footer(val root: View)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentTimelineDetailsPostBinding {
            // Inflating with attach set to false returns the new layout itself rather than the
            // parent. The binding's root is therefore always this layout, even when it is
            // attached.
            val view = inflater.inflate(R.layout.fragment_timeline_details_post, parent, false)
            // Attaches by hand only when asked and a parent exists; with a null parent the view
            // stays unattached.
            if (attachToParent) parent?.addView(view)
            return FragmentTimelineDetailsPostBinding(null, view)
        }
    }
}
