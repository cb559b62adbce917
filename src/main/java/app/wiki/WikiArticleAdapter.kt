/*
 * Shows wiki articles in a RecyclerView, one row per article with title, sender name and
 * last-update date. submitList swaps the whole backing list and redraws every row. Each view
 * holder sends taps on the sender to the profile screen and taps on the row to the article screen
 * through the Navigator.
 */
package app.wiki

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.DateUtils
import app.databinding.WikiArticleBinding
import app.repository.LiveDataProvider
import com.quaranix.messenger.android.feature.Navigator
import com.quaranix.messenger.android.io.persistence.data.WikiArticleWidget

class WikiArticleAdapter(
    val navigator: Navigator,
    val translationsRepository: LiveDataProvider,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val articles: MutableList<WikiArticleWidget> = mutableListOf()

    init {
        // Stable ids let RecyclerView match rows to items across the full redraws done by
        // submitList; the ids come from getItemId.
        setHasStableIds(true)
    }

    override fun getItemCount(): Int = articles.size

    /** Shows [list] in place of the articles shown so far. */
    fun submitList(list: List<WikiArticleWidget>) {
        articles.clear()
        articles.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val articleBinding = WikiArticleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return WikiArticleViewHolder(articleBinding, navigator, translationsRepository)
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates WikiArticleViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as WikiArticleViewHolder).bindTo(articles[position])
    }

    /**
     * The articleId hash widened to Long, so the same articleId keeps the same id across submits.
     */
    override fun getItemId(position: Int): Long = articles[position].articleId.hashCode().toLong()

    class WikiArticleViewHolder(
        val binding: WikiArticleBinding,
        private val navigator: Navigator,
        private val translationRepository: LiveDataProvider,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bindTo(article: WikiArticleWidget) {
            binding.articleTitle.text = article.title

            with (binding.articleSender) {
                text = article.senderName
                setOnClickListener {
                    navigator.navigateToProfileWithSenderId(context, article.senderId)
                }
            }
            // A null date sets the text to null, so a recycled row shows no date left over from an
            // earlier article.
            binding.articleLastUpdate.text = article.updated?.let { DateUtils.formatDate(it, binding.root.resources) }
            binding.articleContainer.setOnClickListener {
                navigator.navigateToArticle(it.context, article.articleId, translationRepository)
            }
        }
    }
}
