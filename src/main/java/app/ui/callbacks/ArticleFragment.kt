/*
 * Shows one news blog article. On the first view it reads the stored article by the id in the
 * arguments, fills in its app's sender slug and slug from the API, and posts it to the view
 * model's LiveData; the view observes that LiveData to bind the title, author, sender and teaser.
 * Taps do not navigate directly: they write a user id, a path or a link into the view model, and
 * NewsObserver instances of kinds 2 to 4 react to them.
 */
package app.ui.callbacks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.channel.TextCallback
import app.di.SwitchingCallback
import app.repository.Resource
import app.util.bindLinkifiedText
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import content.NewsRepository
import entity.BlogArticleEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get

/**
 * A blog article of the news, opened from its row: its title, author, sender and teaser, as stored,
 * with its app's slugs from the server. The toolbar's more options share its link (SwitchingCallback
 * kind 5); a tap on the author, the sender or a link of the teaser opens it (NewsObserver types 2-4).
 */
class ArticleFragment : NewsFragment() {
    /**
     * Scoped to this fragment through ViewModelProvider, so it and the article it holds outlive a
     * recreated view.
     */
    class ArticleViewModel : ViewModel() {
        @JvmField val articleLiveData = MutableLiveData<Resource<BlogArticleEntity>>()

        /** The user, the link and the path on the instance to open, as tapped. */
        val profileToOpen = MutableLiveData<String>()
        val linkToOpen = MutableLiveData<String>()
        val pathToOpen = MutableLiveData<String>()
    }

    /**
     * Each call asks the provider again but gets the same instance for this fragment.
     */
    fun viewModel(): ArticleViewModel = ViewModelProvider(this).get(ArticleViewModel::class.java)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_article, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val model = viewModel()
        view.findViewById<Toolbar>(R.id.articleToolbar).run {
            menu.add(Menu.NONE, R.id.moreOptionsMenu, Menu.NONE, R.string.article_more_options)
            setOnMenuItemClickListener(SwitchingCallback(this@ArticleFragment))
        }
        model.profileToOpen.observe(viewLifecycleOwner, NewsObserver(this, 2))
        model.linkToOpen.observe(viewLifecycleOwner, NewsObserver(this, 3))
        model.pathToOpen.observe(viewLifecycleOwner, NewsObserver(this, 4))
        model.articleLiveData.observe(viewLifecycleOwner) { it.data?.let { article -> show(view, article) } }
        // Loads only while no article is held, so a recreated view rebinds from the kept article
        // without another fetch. The id argument is required, and a missing one throws.
        if (model.articleLiveData.value == null) launch { load(requireArguments().getString(ARG_ARTICLE_ID)!!) }
    }

    private suspend fun load(id: String) {
        val article = get<NewsRepository>().newsDao.observeNewsById(id).first()
        // When the app request yields no body, the article keeps its stored slugs; a null appId is
        // sent as an empty string.
        get<CoyoApiInterface>().getApp(article.appId.orEmpty()).body()?.let {
            article.senderSlug = it.senderSlug
            article.slug = it.slug
        }
        viewModel().articleLiveData.value = Resource.Success(article)
    }

    private fun show(view: View, article: BlogArticleEntity) {
        val model = viewModel()
        view.findViewById<TextView>(R.id.articleTitle).text = article.title
        view.findViewById<TextView>(R.id.articleAuthor).run {
            text = article.author?.displayName
            setOnClickListener { model.profileToOpen.value = article.author?.id.orEmpty() }
        }
        view.findViewById<TextView>(R.id.articleSender).run {
            text = article.senderName
            // Uses the sender slug when known and the id otherwise: sender type community with
            // slug team gives "/community/team".
            setOnClickListener { model.pathToOpen.value = "/${article.senderType}/${article.senderSlug ?: article.senderId}" }
        }
        view.findViewById<TextView>(R.id.articleTeaser).run {
            text = article.teaserText
            // Links in the teaser go to linkToOpen; taps on the plain text do nothing.
            bindLinkifiedText(TextCallback { model.linkToOpen.value = it }, this@ArticleFragment, TextCallback { })
        }
    }

    companion object {
        const val ARG_ARTICLE_ID = "articleId"
    }
}
