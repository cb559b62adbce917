/*
 * Wraps an inflated activity_channel_group_details view. The members list and the container for
 * the items below it are looked up by id once, when the binding is built.
 */
package databinding

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.databinding.LayoutBinding

/** Binding of activity_channel_group_details: a channel's members and the items below them. */
class ActivityChannelGroupDetailsBinding(component: Any?, root: View) : LayoutBinding(root) {
    val membersList: RecyclerView = root.findViewById(R.id.membersList)
    /**
     * A plain LinearLayout, so the screen adds and orders the detail rows itself.
     */
    val channelDetailsItems: LinearLayout = root.findViewById(R.id.channelDetailsItems)

    companion object {
        @JvmStatic
        fun bind(view: View) = ActivityChannelGroupDetailsBinding(null, view)
    }
}
