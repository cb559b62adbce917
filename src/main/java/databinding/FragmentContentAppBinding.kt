package databinding

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.databinding.LayoutBinding
import contentapp.ContentAppViewModel

/** Binding of fragment_content_app: the swipe-to-refresh list of the app's widgets and its empty message. */
class FragmentContentAppBinding(component: Any?, root: View) : LayoutBinding(root) {

    val swipeRefresh: SwipeRefreshLayout = root.findViewById(R.id.swipeRefresh)
    val widgetList: RecyclerView = root.findViewById(R.id.widgetList)
    val emptyWidgetsMessage: TextView = root.findViewById(R.id.emptyWidgetsMessage)

    fun bind(model: ContentAppViewModel.ContentAppUIModel) {
        emptyWidgetsMessage.text = model.emptyWidgetsMessage
        emptyWidgetsMessage.visibility = if (model.emptyWidgetsMessage.isEmpty()) View.GONE else View.VISIBLE
    }

    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentContentAppBinding(null, view)
    }
}

/** The content app page's binding, under the name StateObserver uses. */
typealias ContentAppView = FragmentContentAppBinding
