/*
 * Wraps an inflated activity_channel_attachments view. The grid and the empty view are looked up
 * by id once, when the binding is built, so bind must get a view that already holds both.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import attachments.AttachmentsViewModel
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.databinding.LayoutBinding

/** Binding of activity_channel_attachments: the attachment grid and its empty view. */
class ActivityChannelAttachmentsBinding(component: Any?, root: View) : LayoutBinding(root) {
    val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)
    val emptyView: TextView = root.findViewById(R.id.emptyView)
    /**
     * Starts as null until the screen sets it; nothing in this class reads it.
     */
    var viewModel: AttachmentsViewModel? = null

    companion object {
        @JvmStatic
        fun bind(view: View) = ActivityChannelAttachmentsBinding(null, view)
    }
}
