/*
 * Wraps an inflated documents app page. The refresh layout and the file list are looked up by id
 * once, when the binding is built.
 */
package databinding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.databinding.LayoutBinding

/** Binding of fragment_documents_app: the swipe-to-refresh list of a folder's files. */
class FragmentDocumentsAppBinding(component: Any?, root: View) : LayoutBinding(root) {

    /**
     * The screen reloads the folder when this is pulled and clears its spinner afterwards.
     */
    val swipeRefresh: SwipeRefreshLayout = root.findViewById(R.id.swipeRefresh)
    val documentList: RecyclerView = root.findViewById(R.id.documentList)

    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentDocumentsAppBinding(null, view)
    }
}
