/*
 * Inflates a wiki article row from adapter_item_widget_wiki_article and wraps it. The container
 * and the three text views are looked up by id right after inflation.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.databinding.LayoutBinding

/** Binding of adapter_item_widget_wiki_article: a wiki article's row. */
class AdapterItemWidgetWikiArticleBinding(component: Any?, root: View) : LayoutBinding(root) {

    /**
     * The whole row, as distinct from its text views. It is a plain View, so a holder can attach
     * row-wide handling to it.
     */
    val articleContainer: View = root.findViewById(R.id.articleContainer)
    val articleTitle: TextView = root.findViewById(R.id.articleTitle)
    val articleSender: TextView = root.findViewById(R.id.articleSender)
    val articleLastUpdate: TextView = root.findViewById(R.id.articleLastUpdate)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            AdapterItemWidgetWikiArticleBinding(null, inflater.inflate(R.layout.adapter_item_widget_wiki_article, parent, attachToParent))
    }
}
