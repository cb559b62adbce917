/*
 * Loads a wiki app's articles from the server in numbered pages for the paging library. The
 * LiveData's builder takes a DataSource.Factory that makes a fresh WikiArticlesDataSource on each
 * invalidation. That source asks the API for page 0 first, and then for each following page until
 * the server marks one as last. Each load blocks the fetch thread until the call returns.
 */
package wiki

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.persistence.data.WikiArticleWidget
import kotlinx.coroutines.runBlocking

/** The articles of one wiki app of a sender, page by page. */
class WikiViewModel(api: CoyoApiInterface, senderId: String, appId: String) : ViewModel() {

    /** A new source on each invalidation, so a refresh loads the first page again. */
    val articles: LiveData<PagedList<WikiArticleWidget>> = LivePagedListBuilder(object : DataSource.Factory<Int, WikiArticleWidget>() {
        // Must return a new instance each time, because an invalidated data source cannot be
        // reused.
        override fun create(): DataSource<Int, WikiArticleWidget> = WikiArticlesDataSource(api, senderId, appId)
    }, PagedList.Config.Builder().setPageSize(PAGE_SIZE).setEnablePlaceholders(false).build()).build()

    /**
     * Ignores modelClass and always builds a WikiViewModel. The cast holds only when the provider
     * asks for that class.
     */
    class Factory(private val api: CoyoApiInterface, private val senderId: String, private val appId: String) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = WikiViewModel(api, senderId, appId) as T
    }

    companion object {
        /**
         * Items per page. With placeholders off, the list's size is the number of articles loaded
         * so far, which the fragment's loadAround relies on.
         */
        const val PAGE_SIZE = 20
    }
}

/** The wiki's articles from the server; keys are page numbers. Runs on the paging library's fetch thread. */
class WikiArticlesDataSource(private val api: CoyoApiInterface, private val senderId: String, private val appId: String) :
    PageKeyedDataSource<Int, WikiArticleWidget>() {

    /**
     * runBlocking holds the calling thread until the suspending API call finishes. A null body
     * leads the callers to an empty result. An exception from the call is not caught here.
     */
    private fun load(page: Int, size: Int) = runBlocking { api.getWikiArticles(senderId, appId, page, size) }.body()

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, WikiArticleWidget>) {
        // A null body ends the list with no keys in either direction, so nothing more is
        // requested.
        val body = load(0, params.requestedLoadSize) ?: return callback.onResult(emptyList(), null, null)
        // Page 0 is loaded first. Its next key is 1 unless the server marks it as the last page.
        // Example: a response with last = false gives the key 1, and the next load is loadAfter
        // with key 1.
        callback.onResult(body.content, null, if (body.last) null else 1)
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, WikiArticleWidget>) {
        // Same fallback as the initial load: an empty page with no next key stops further loading.
        val body = load(params.key, params.requestedLoadSize) ?: return callback.onResult(emptyList(), null)
        // Example: key 3 with last = false yields next key 4, and last = true yields null, which
        // ends appending.
        callback.onResult(body.content, if (body.last) null else params.key + 1)
    }

    /**
     * Never called: loadInitial always passes null as the previous key, so there is nothing before
     * page 0.
     */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, WikiArticleWidget>) {}
}
