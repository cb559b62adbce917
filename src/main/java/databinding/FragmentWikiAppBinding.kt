/*
 * Wraps an inflated wiki app page. The refresh layout and the article list are looked up by id
 * once, when the binding is built.
 */
package databinding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.databinding.LayoutBinding

/** Binding of fragment_wiki_app: the swipe-to-refresh list of a wiki's articles. */
class FragmentWikiAppBinding(component: Any?, root: View) : LayoutBinding(root) {

    /**
     * The screen reloads the wiki's articles when this is pulled and clears its spinner
     * afterwards.
     */
    val swipeRefresh: SwipeRefreshLayout = root.findViewById(R.id.swipeRefresh)
    val articleList: RecyclerView = root.findViewById(R.id.articleList)

    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentWikiAppBinding(null, view)
    }
}
