/*
 * Shows a titled list of recommended articles, or an empty-state text when there are none. Each
 * bind builds a fresh RecommendedArticlesAdapter from the widget's blog and channel ids, swaps it
 * into the RecyclerView, and fills it from the widget data. Title and empty text are LiveData
 * handed to the binding.
 */
package app.widget.holder

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import articles.RecommendedArticlesAdapter
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.feature.Navigator
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings
import databinding.RecommendedArticlesBinding
import extensions.setVisible
import images.ImageLoader
import recycler.WidgetViewHolder
import app.repository.LiveDataProvider
import widgets.Widget
import widgets.WidgetData

class RecommendedArticlesWidgetHolder(
        val binding: RecommendedArticlesBinding,
        val navigator: Navigator,
        val imageLoader: ImageLoader,
        val translationsRepository: LiveDataProvider,
        val compact: Boolean
) : WidgetViewHolder(binding.root) {
    override fun bind(widget: Widget, position: Int) {
        val data = widget.settings as WidgetSettings.RecommendedArticleWidgetSettings
        val adapter = RecommendedArticlesAdapter(imageLoader, navigator, data.blogId, data.channelId, compact)

        binding.recommendedBlogWidgetRecyclerView.layoutManager = LinearLayoutManager(itemView.context)
        binding.recommendedBlogWidgetRecyclerView.setAdapter(adapter)

        // A null or empty custom title falls back to the translated default title, for example
        // title "" gives the default and "News" gives "News".
        val title: LiveData<String> = if (data.title.orEmpty().isNotEmpty()) MutableLiveData(data.title.orEmpty()) else translationsRepository.getLiveString(R.string.widget_suggested_blog_articles_default_title)
        binding.setTitle(title)
        binding.setEmptyText(translationsRepository.getLiveString(R.string.widget_suggested_blog_articles_empty))

        // Null data or null articles count as empty. Unlike the safe cast below, this cast throws
        // if the data is of another WidgetData type.
        val isEmpty = (widget.data as WidgetData.RecommendedArticles?)?.articles?.isEmpty() ?: true

        binding.noArticleText.setVisible(isEmpty)
        binding.recommendedBlogWidgetRecyclerView.visibility = if (isEmpty) View.GONE else View.VISIBLE

        (widget.data as? WidgetData.RecommendedArticles)?.let {
            // Items are set only when the data is RecommendedArticles.
            adapter.setItems(it.articles)
        }
    }
}
