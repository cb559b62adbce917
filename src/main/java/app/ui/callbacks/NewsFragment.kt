/*
 * Shows the news feed in a paged list, either the user's own feed or one app's news when the
 * arguments carry ARG_APP_ID. The list, the refresh spinner, the empty text and the toolbar follow
 * the NewsViewModel's LiveData and the refresh requests of the activity's HomeViewModel. Pulling
 * the list down asks the view model for a fresh feed. A tapped row opens its article on top of the
 * current screen.
 */
package app.ui.callbacks

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.base.BaseFragment
import app.chat.message.SharedPrefsStorage
import app.repository.HomeViewModel
import com.quaranix.cariweb.engage.android.R
import androidx.core.os.bundleOf
import entity.BlogArticleEntity
import model.NewsItem
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named

/**
 * The news feed: the personal feed, or one app's news when the arguments name it (ARG_APP_ID with
 * ARG_SENDER_ID). Pull to refresh; the list, spinner, empty state and toolbar follow NewsObserver.
 */
open class NewsFragment : BaseFragment(R.layout.fragment_news) {
    val linkProvider by lazy { LinkProvider(requireContext()) }

    /**
     * Fetched from the global Koin container on first use, not when the fragment is created.
     */
    @JvmField val storage: Lazy<SharedPrefsStorage> = lazy { GlobalContext.get().get<SharedPrefsStorage>() }
    /**
     * Scoped to the activity, so this fragment shares the instance with the activity and its other
     * fragments.
     */
    @JvmField val homeViewModel: Lazy<HomeViewModel> = lazy { ViewModelProvider(requireActivity()).get(HomeViewModel::class.java) }

    val activityContext: Context get() = requireActivity()
    val postAdapter = NewsAdapter { openArticle(it) }

    /**
     * Built on first use, so the arguments must already be set by then; an absent app id or sender
     * id reaches the view model as an empty string.
     */
    val viewModel: NewsViewModel by lazy {
        val appId = arguments?.getString(ARG_APP_ID)
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = with(GlobalContext.get()) {
                // The boolean argument is true only when an app id was given; the coroutine
                // context is the one Koin registers under the name ApiDispatcher.
                NewsViewModel(get(), get(), get(), get(named("ApiDispatcher")), get(),
                    appId != null, arguments?.getString(ARG_SENDER_ID).orEmpty(), appId.orEmpty(), null, null, get()) as T
            }
        }).get(NewsViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.news_fragment_recycler).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = postAdapter
        }
        view.findViewById<SwipeRefreshLayout>(R.id.newsSwipeRefreshLayout).setOnRefreshListener { viewModel.refreshNewsFeed() }
        // Each source gets its own NewsObserver, told apart by the number passed with it.
        viewModel.newsPages.observe(viewLifecycleOwner, NewsObserver(this, 0))
        viewModel.isRefreshing.observe(viewLifecycleOwner, NewsObserver(this, 1))
        homeViewModel.value.refreshRequested.observe(viewLifecycleOwner, NewsObserver(this, 5))
        viewModel.isPagePublic.observe(viewLifecycleOwner, NewsObserver(this, 6))
        viewModel.errorMessage.observe(viewLifecycleOwner, NewsObserver(this, 7))
        viewModel.emptyMessage.observe(viewLifecycleOwner, Observer { view.findViewById<TextView>(R.id.newsEmptyState).text = it })
        // A recreated view keeps the surviving view model's pages, so a refresh runs only when the
        // view is first created.
        if (savedInstanceState == null) viewModel.refreshNewsFeed()
    }

    /** Opens the article over the current screen. */
    fun openArticle(article: BlogArticleEntity) = requireActivity().supportFragmentManager.beginTransaction()
        .add(android.R.id.content, ArticleFragment().apply { arguments = bundleOf(ArticleFragment.ARG_ARTICLE_ID to article.id) })
        .addToBackStack(null).commit()

    /** The news rows: each article's title; a tap opens the article. */
    class NewsAdapter(private val open: (BlogArticleEntity) -> Unit) : PagedListAdapter<NewsItem, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<NewsItem>() {
        // Rows count as the same item when their ids match, and as unchanged when their titles
        // match, so a change to any other field does not rebind the row.
        override fun areItemsTheSame(oldItem: NewsItem, newItem: NewsItem) = oldItem.row.id == newItem.row.id
        override fun areContentsTheSame(oldItem: NewsItem, newItem: NewsItem) = oldItem.row.title == newItem.row.title
    }) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TextView(parent.context)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // getItem returns null for a row that is not loaded yet; the row then shows no text,
            // and a tap on it does nothing.
            val article = getItem(position)?.row
            (holder.itemView as TextView).text = article?.title
            holder.itemView.setOnClickListener { article?.let(open) }
        }
    }

    companion object {
        const val ARG_APP_ID = "appId"
        const val ARG_SENDER_ID = "senderId"
    }
}
