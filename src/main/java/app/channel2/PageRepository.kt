/*
 * Loads pages from the backend, keeps them in the local page table and tracks whether the current
 * user subscribes to each. getPage first emits loading states from the cached row, then runs a
 * remote fetch and, whatever its outcome, keeps emitting the database row as it changes. Both feed
 * loaders, getPagesWithSubscription and SearchPagingSource, fetch one feed page, then ask for the
 * user's subscriptions to those page ids in one call and merge the two by page id. Subscribing and
 * unsubscribing call the API first and adjust the stored flag and subscriber count only on
 * success.
 */
package app.channel2

import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import app.attachments.dao.AppsDao
import app.attachments.dao.PageDao
import app.chat.message.SharedPrefsStorage
import pages.PageItem
import app.channel2.model.SubscribedPage
import app.core.DateUtils
import app.error.ErrorHandler
import app.network.ResponseUtils
import app.repository.Resource
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.receive.PageItemResponse
import com.quaranix.messenger.android.io.network.UnsuccessfulRequestException
import com.quaranix.messenger.android.io.persistence.data.Page
import com.quaranix.messenger.android.io.persistence.data.Subscription
import java.io.IOException
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import retrofit2.Response

class PageRepository @Inject constructor(
    private val coyoApiInterface: CoyoApiInterface,
    private val sharedPrefsStorage: SharedPrefsStorage,
    val errorHandler: ErrorHandler,
    val pageDao: PageDao,
    private val appsDao: AppsDao,
    private val coroutineCtx: CoroutineContext
) {
    /** The API, as the page fetch names it. */
    val api get() = coyoApiInterface

    /** The user's settings, as the page fetch names them. */
    val preferences get() = sharedPrefsStorage

    companion object {
        /**
         * Placeholders are on and pages hold 10 items, the same size SearchPagingSource requests.
         */
        val pagingConfig: PagedList.Config = PagedList.Config.Builder()
                .setEnablePlaceholders(true)
                .setPageSize(10)
                .build()
    }

    /**
     * Observes the page in the database and refreshes it from the backend.
     *
     * @return - Flow of the page's loading state.
     */
    fun getPage(pageId: String): Flow<Resource<Page>> = flow {
        // Emitted before any database read so observers can show loading at once.
        emit(Resource.Loading(null))

        // Fetch local page.
        val localPage = pageDao.observePage(pageId).first()
        // Return whatever value for intermediate state, just to signal it's still loading.
        emit(Resource.Loading(localPage))

        // Fetch remote page.
        fetchPage(pageId)
                .flowOn(coroutineCtx)
                .collect { pageResponse: Response<PageItemResponse> ->
                    if (pageResponse.isSuccessful) {
                        // The Success values come from the DAO, not from the response body, which
                        // is only checked for null here.
                        flow { emit(pageResponse) }.collect {
                            // Whenever the DB updates, the new data is emitted.
                            val body = pageResponse.body()
                            // With a null body nothing more is emitted and the flow ends on the
                            // last Loading value.
                            if (body != null) {
                                flow { emit(body) }.collect {
                                    // emitAll suspends for as long as the DAO flow emits, so every
                                    // later change to the row becomes a new Success.
                                    emitAll(pageDao.observePage(pageId).map { Resource.Success(it) })
                                }
                            }
                        }
                    } else {
                        val message = pageResponse.message()
                        // The shared exception object is reported, and the HTTP message is kept
                        // for the Error values below.
                        errorHandler.handle(UnsuccessfulRequestException)
                        val page = pageDao.observePage(pageId)
                        // Each database change is re-emitted as an Error carrying the same message
                        // and the current row.
                        emitAll(page.map { Resource.Error(message, it) })
                    }
                }
    }

    /**
     * Cold flow: nothing is requested until getPage collects it, and PageFetchCoroutine gets this
     * repository and the collector to emit responses into.
     */
    private fun fetchPage(pageId: String): Flow<Response<PageItemResponse>> = flow {
        PageFetchCoroutine(this@PageRepository, pageId).fetch(this)
    }

    /**
     * Loads a page of the page feed together with the user's subscriptions and stores it in the database.
     * @return List<Page> of the loaded pages, empty if loading failed.
     */
    suspend fun getPagesWithSubscription(page: Int, pageSize: Int): List<Page> {
        return try {
            val resp = coyoApiInterface.getPageFeed(null, page, pageSize, "*")
            // All ids go as one comma-joined string, e.g. pages a and b give "a,b"; a null body
            // leaves ids null and the subscription call is skipped.
            val ids = resp.body()?.content?.joinToString(",") { it.id }
            val subscriptions = ids?.let { coyoApiInterface.getSubscriptions(sharedPrefsStorage.getUserId(), listOf(it)) }
                    ?: retrofit2.Response.success(emptyList())
            // Keyed by senderId, so with duplicate senders the last subscription wins.
            val subscriptionByPageId = subscriptions.body()?.associateBy { it.senderId } ?: emptyMap()
            val list = ResponseUtils.getBody(resp)?.content?.map {
                // A page counts as subscribed if any subscription matches its id; autoSubscribe
                // defaults to false otherwise.
                SubscribedPage(it, subscriptionByPageId[it.id] != null, subscriptionByPageId[it.id]?.autoSubscribe ?: false).toPage()
            } ?: emptyList()

            // Stored before returning, so callers watching the DAO see the same pages.
            pageDao.insertPages(list)

            list
        } catch (e: Exception) {
            errorHandler.handle(e)
            // Any failure, including the database insert, yields an empty list, the same result as
            // an empty feed.
            emptyList()
        }
    }

    /**
     * (Un)Subscribes page.
     *
     * @return - True if the subscriptions state changed.
     */
    suspend fun toggleSubscription(page: Page): Boolean {
        return when {
            // Auto-subscribed pages cannot be toggled; false is returned without a request.
            page.autoSubscribe -> false
            page.isSubscribed -> unsubscribe(page)
            else -> subscribe(page)
        }
    }

    /**
     * Call this method to subscribe to a page.
     * @return [Boolean] true if the subscription request succeeded, false otherwise.
     */
    suspend fun subscribe(page: Page): Boolean {
        val uuid = page.id
        val response = coyoApiInterface.addSubscription(sharedPrefsStorage.getUserId(), Subscription(
                senderId = uuid,
                recipientId = uuid,
                subscriptionType = "page"
        ))

        if (response.isSuccessful) {
            // The new count is derived from the passed Page, with null taken as 0, so a null count
            // gives 1.
            pageDao.updateSubscription(uuid, true, (page.subscriberCount
                    ?: 0L) + 1)
            return true
        }

        return false
    }

    /**
     * Call this method to unsubscribe from a page.
     * @return [Boolean] true if the unsubscription request succeeded, false otherwise.
     */
    suspend fun unsubscribe(page: Page): Boolean {
        val uuid = page.id
        val response = coyoApiInterface.deleteSubscription(sharedPrefsStorage.getUserId(), uuid)
        if (response.isSuccessful) {
            // The new count is the passed count minus one, with null taken as 0.
            pageDao.updateSubscription(uuid, false, (page.subscriberCount
                    ?: 0L) - 1)
            return true
        }

        return false
    }


    /**
     * Keys are zero-based page indexes and the source only loads forward.
     */
    class SearchPagingSource(
            private val searchTerm: String,
            private val pageRepository: PageRepository,
            private val categories: List<String>?,
            private val errorHandler: ErrorHandler) : PageKeyedDataSource<Int, PageItem>() {

        override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, PageItem>) {
            try {
                // Each next key is the current key plus one; on an exception the callback is not
                // called.
                callback.onResult(fetchPage(params.key, searchTerm, categories), params.key + 1)
            } catch (e: Exception) {
                errorHandler.handle(e)
            }
        }

        override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, PageItem>) {
            try {
                // The first load always uses index 0 and hands 1 to the next load.
                callback.onResult(fetchPage(0, searchTerm, categories), 0, 1)
            } catch (e: Exception) {
                errorHandler.handle(e)
            }
        }

        /**
         * The callback is never invoked, so no earlier pages are requested.
         */
        override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, PageItem>) {
            // Not needed.
        }

        @Throws(IOException::class)
        fun fetchPage(page: Int, searchTerm: String, categories: List<String>?): List<PageItem> {
            // Blocking execute calls; the search matches displayName and description, ten items
            // per page.
            val resp = pageRepository.coyoApiInterface.getPageFeed(page, null,
                    DateUtils.joinFilter("", "categories", categories),
                    10, "displayName,description",
                    searchTerm).execute()

            // Fetch subscriptions.
            val ids = resp.body()?.content?.joinToString(",") { it.id }
            val subscriptions = ids?.let { pageRepository.coyoApiInterface.getSubscriptionsSynchronously(pageRepository.sharedPrefsStorage.getUserId(), listOf(it)).execute() }
                    ?: retrofit2.Response.success(emptyList())
            // Provide to pages.
            val subscriptionByPageId = subscriptions.body()?.associateBy { it.senderId } ?: emptyMap()
            val response = ResponseUtils.getBody(resp)
            // Results are wrapped for the list and, unlike getPagesWithSubscription, not written
            // to the database.
            return response?.content?.map { PageItem(SubscribedPage(it, subscriptionByPageId[it.id] != null, subscriptionByPageId[it.id]?.autoSubscribe
                    ?: false)
                    .toPage()) } ?: emptyList()
        }
    }

}
