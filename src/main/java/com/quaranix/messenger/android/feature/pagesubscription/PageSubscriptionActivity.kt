/*
 * Lists pages in chunks of PageRepository.pagingConfig's page size. The Model switches its paged
 * list whenever the search term is set: SubscribedPages for an empty term, an
 * AppsDataSourceFactory for any other. The activity shows each delivered list through
 * PagesAdapter, stops the refresh spinner and toggles the empty view. A row tap opens the page
 * through the Navigator. The follow button calls toggleSubscription, which refreshes by
 * invalidating the current data source so that a new one loads. The search field sets the trimmed
 * term on the keyboard's action.
 */
package com.quaranix.messenger.android.feature.pagesubscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.base.BaseActivity
import app.channel2.AppsDataSourceFactory
import app.channel2.PageRepository
import pages.PageItem
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.feature.Navigator
import com.quaranix.messenger.android.io.persistence.data.Page
import contentapp.RefreshListener
import databinding.AdapterItemPageBinding
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.android.get
import org.koin.core.context.GlobalContext

/**
 * The pages list: every page with whether the user follows it, or the pages a search finds. A row
 * opens the page's apps, its button follows or unfollows the page; pull to refresh.
 */
class PageSubscriptionActivity : BaseActivity(R.layout.activity_page_subscription) {
    /**
     * Fetched on first use through ViewModelProvider, so the same Model outlives a rotation. Its
     * repository comes from the global Koin context unless one is passed in.
     */
    val viewModel: Model by lazy { ViewModelProvider(this).get(Model::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val swipeRefresh = findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
        val empty = findViewById<View>(R.id.pagesEmpty)
        val adapter = PagesAdapter({ Navigator(this, get()).openPage(it.id) }, viewModel::toggleSubscription)
        findViewById<RecyclerView>(R.id.pagesList).also { it.layoutManager = LinearLayoutManager(this) }.adapter = adapter
        // A new PagedList arrives here on first load, after every invalidation and for every new
        // term, so this is where the spinner stops.
        viewModel.pages.observe(this) { pages ->
            swipeRefresh.isRefreshing = false
            empty.visibility = if (pages.isEmpty()) View.VISIBLE else View.GONE
            adapter.submitList(pages)
        }
        swipeRefresh.setOnRefreshListener(RefreshListener(this))
        findViewById<EditText>(R.id.pagesSearch).setOnEditorActionListener { search, _, _ ->
            viewModel.term.value = search.text.toString().trim()
            // Returning true consumes every editor action, so the keyboard's own handling of it
            // does not run.
            true
        }
    }

    /** The pages shown: all of them page by page, or those whose name or description holds [term]. */
    class Model(private val repository: PageRepository = GlobalContext.get().get()) : ViewModel() {
        val term = MutableLiveData("")

        /**
         * Each term builds a new LiveData, and switchMap stops following the previous one, so
         * results of an earlier search no longer reach the list.
         */
        val pages: LiveData<PagedList<PageItem>> = Transformations.switchMap(term) { term ->
            val pages = if (term.isEmpty()) SubscribedPages(repository) else AppsDataSourceFactory(term, repository, null, repository.errorHandler)
            LivePagedListBuilder(pages, PageRepository.pagingConfig).build()
        }

        /** Loads the pages shown again from the server. */
        fun refresh() {
            // Does nothing before the first list exists. Otherwise the invalidated source makes
            // the LivePagedListBuilder create a new one from the same factory and load again from
            // its initial page.
            pages.value?.dataSource?.invalidate()
        }

        /** Follows the page, or stops following it, then shows the pages as the server has them. */
        fun toggleSubscription(page: Page) {
            viewModelScope.launch {
                try {
                    // Refreshes only when the repository returns true. Any exception from the call
                    // goes to the repository's error handler instead of ending the coroutine.
                    if (repository.toggleSubscription(page)) refresh()
                } catch (e: Exception) {
                    repository.errorHandler.handle(e)
                }
            }
        }
    }

    /** Every page with the user's subscriptions (PageRepository.getPagesWithSubscription); keys are page numbers. */
    class SubscribedPages(private val repository: PageRepository) : DataSource.Factory<Int, PageItem>() {
        override fun create(): DataSource<Int, PageItem> = object : PageKeyedDataSource<Int, PageItem>() {
            // The requested size also decides the next key, since a page shorter than this ends
            // the list.
            private val size = PageRepository.pagingConfig.pageSize

            // runBlocking holds the calling thread until the suspend call returns, giving the
            // synchronous result these load methods hand to their callbacks.
            private fun load(page: Int) = runBlocking { repository.getPagesWithSubscription(page, size) }.map(::PageItem)

            // Example with size 20: a first page of 20 items gives next key 1, while 7 items give
            // null, so no loadAfter follows.
            override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, PageItem>) =
                load(0).let { callback.onResult(it, null, if (it.size < size) null else 1) }

            // Example: key 3 with a full page asks next for key 4.
            override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, PageItem>) =
                load(params.key).let { callback.onResult(it, if (it.size < size) null else params.key + 1) }

            // Left empty because the first page is given a null previous key.
            override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, PageItem>) {}
        }
    }

    /** The rows: a page's name and its follow button. */
    class PagesAdapter(private val open: (Page) -> Unit, private val follow: (Page) -> Unit) :
        PagedListAdapter<PageItem, PagesAdapter.Holder>(object : DiffUtil.ItemCallback<PageItem>() {
            /**
             * Rows match by page id and are redrawn when the Page objects differ by equality.
             */
            override fun areItemsTheSame(oldItem: PageItem, newItem: PageItem) = oldItem.page.id == newItem.page.id
            override fun areContentsTheSame(oldItem: PageItem, newItem: PageItem) = oldItem.page == newItem.page
        }) {

        class Holder(val binding: AdapterItemPageBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(AdapterItemPageBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            /**
             * With no item at this position, the row keeps whatever it showed before.
             */
            val page = getItem(position)?.page ?: return
            holder.binding.pageName.text = page.displayName
            holder.binding.pageFollow.setText(if (page.isSubscribed) R.string.pages_following else R.string.pages_follow)
            /**
             * Pages with autoSubscribe set cannot be followed or unfollowed from the list.
             */
            holder.binding.pageFollow.isEnabled = !page.autoSubscribe
            /**
             * Listeners are set again on every bind, so a recycled row acts on the page it now
             * shows.
             */
            holder.binding.pageFollow.setOnClickListener { follow(page) }
            holder.binding.root.setOnClickListener { open(page) }
        }
    }
}
