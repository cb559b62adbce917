package databinding

import android.view.View
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.databinding.LayoutBinding

/** Binding of adapter_item_widget_recommended_blog_article: a title over the suggested articles, or the text shown when there are none. */
class AdapterItemWidgetRecommendedBlogArticleBinding(component: Any?, root: View) : LayoutBinding(root) {
    val recommendedBlogWidgetRecyclerView: RecyclerView = root.findViewById(R.id.recommendedBlogWidgetRecyclerView)
    val noArticleText: TextView = root.findViewById(R.id.noArticleText)
    private val titleText: TextView = root.findViewById(R.id.recommendedBlogWidgetTitle)

    fun setTitle(title: LiveData<String>) = title.observeForever { titleText.text = it }

    fun setEmptyText(text: LiveData<String>) = text.observeForever { noArticleText.text = it }

    companion object {
        @JvmStatic
        fun bind(view: View) = AdapterItemWidgetRecommendedBlogArticleBinding(null, view)
    }
}

/** The recommended articles widget's binding, under the name its holder uses. */
typealias RecommendedArticlesBinding = AdapterItemWidgetRecommendedBlogArticleBinding
