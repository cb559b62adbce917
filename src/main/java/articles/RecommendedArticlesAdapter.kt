/*
 * Lists blog articles as plain text rows. setItems replaces the whole list and redraws every row.
 * Each bound row shows its title, and a tap opens the article's address on the instance through
 * the navigator.
 */
package articles

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.feature.Navigator
import entity.BlogArticleEntity
import images.ImageLoader

/** The suggested blog articles of the blog [blogId]: a row each, with its title; a tap opens the article. */
class RecommendedArticlesAdapter(
    val imageLoader: ImageLoader,
    val navigator: Navigator,
    val blogId: String?,
    val channelId: String?,
    val compact: Boolean
) : RecyclerView.Adapter<RecommendedArticlesAdapter.ArticleHolder>() {
    /**
     * Starts empty, so the list shows no rows until setItems is called.
     */
    private var items: List<BlogArticleEntity> = emptyList()

    class ArticleHolder(val title: TextView) : RecyclerView.ViewHolder(title)

    /**
     * No diff is computed, so every visible row is rebound even when only one article changed.
     */
    fun setItems(articles: List<BlogArticleEntity>) {
        items = articles
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    /**
     * The inflated layout's root must be a TextView, or the cast throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ArticleHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_item_widget_recommended_article, parent, false) as TextView)

    override fun onBindViewHolder(holder: ArticleHolder, position: Int) {
        val article = items[position]
        holder.title.text = article.title
        holder.itemView.setOnClickListener { article.id?.let { navigator.navigateTo("https://${navigator.instance.getHost()}/articles/$it") } }
    }
}
