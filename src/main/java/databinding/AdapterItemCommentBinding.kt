/*
 * Wraps an inflated comment row. Both text views are looked up by id once, when the binding is
 * built; bind only wraps the view and inflates nothing.
 */
package databinding

import android.view.View
import android.widget.TextView
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.databinding.LayoutBinding

/** Binding of adapter_item_comment: a comment's text and its like count. */
class AdapterItemCommentBinding(component: Any?, root: View) : LayoutBinding(root) {
    val commentMessage: TextView = root.findViewById(R.id.commentMessage)
    val commentLike: TextView = root.findViewById(R.id.commentLike)

    companion object {
        @JvmStatic
        fun bind(view: View) = AdapterItemCommentBinding(null, view)
    }
}
