/*
 * Drives a paged news list read from the local news DAO, showing one app's published news or the
 * personal feed depending on newsPerApp. Pages of 12 come from the server through NewsRepository,
 * and the boundary callback requests the next one when the list's end is shown. Refresh clears
 * cached rows and reloads from offset 0. FetchPageDetailCoroutine also writes isRefreshing and the
 * page-selection fields. Coroutines run in coroutineCtx plus a job that onCleared cancels.
 */
package app.ui.callbacks

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import base.ResourceProvider
import com.quaranix.cariweb.engage.android.R
import content.NewsPageRequest
import content.NewsPageSync
import content.NewsRepository
import app.channel2.PageRepository
import errors.ErrorHandler
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import model.NewsItem
import repository.LikesRepository
import repository.TranslationsRepository
import kotlin.coroutines.CoroutineContext

class NewsViewModel(
        val newsRepository: NewsRepository,
        val pageRepository: PageRepository,
        val viewModelErrorHandler: ErrorHandler,
        private val coroutineCtx: CoroutineContext,
        likesRepository: LikesRepository,
        private val newsPerApp: Boolean,
        private val senderId: String,
        private val appId: String,
        private val scopeType: String?,
        private val scopeId: String?,
        translationsRepository: TranslationsRepository) : ResourceProvider(translationsRepository), CoroutineScope {

  private var job: CompletableJob = Job()
  override val coroutineContext: CoroutineContext
    get() = coroutineCtx + job

  override fun onCleared() {
    job.cancel()
    // A cancelled parent would cancel later launches at once, so a fresh Job keeps launch usable
    // after clearing.
    job = Job()
    disposables.clear()
  }

  private val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()
  private suspend fun loadNewsPage(offset: Int) {
    newsRepository.fetchNewsPage(NewsPageRequest(newsPerApp, newsRepository, senderId, appId, 12, offset), NewsPageSync(newsRepository, newsPerApp, scopeType, scopeId))
  }

  val isRefreshing = MutableLiveData<Boolean>()
  fun refreshNewsFeed() {
    isRefreshing.postValue(true)
    launch {
      if (newsPerApp.not()) {
        // Per-app mode deletes only this app's rows, leaving other cached news in place.
        newsRepository.newsDao.deleteAll()
      } else {
        newsRepository.newsDao.deleteByAppId(appId)
      }
      loadNewsPage(0)
      isRefreshing.postValue(false)
    }
  }

  /**
   * The initial load of 36 covers three pages of 12, and placeholders let the list report its full
   * size before the items arrive.
   */
  private val newsPageConfig = PagedList.Config.Builder().setPageSize(12).setEnablePlaceholders(true).setMaxSize(Int.MAX_VALUE).setInitialLoadSizeHint(36).build()
  val newsPages: LiveData<PagedList<NewsItem>> = LivePagedListBuilder(
      if (newsPerApp) newsRepository.newsDao.getPublishedNewsPagedByAppId(appId).map { NewsItem(it) } else newsRepository.newsDao.getPersonalFeedItemsPaged().map { NewsItem(it) },
      newsPageConfig).setBoundaryCallback(object : PagedList.BoundaryCallback<NewsItem>() {
    // Loads the next page once the end of the list is reached
    override fun onItemAtEndLoaded(itemAtEnd: NewsItem) {
      launch {
        // The loaded count becomes the offset: with 24 items the next request starts at 24, and a
        // null list starts at 0.
        loadNewsPage(newsPages.value?.size ?: 0)
      }
    }
  }).build()

  val filterText = MutableLiveData<String>().apply { value = "" }
  var pendingPageId: String? = null
  val selectedPageId = MutableLiveData<String>()
  val selectedItemId = MutableLiveData<String>()
  val isPagePublic = MutableLiveData<Boolean>()
  val emptyMessage: LiveData<String> = getLiveString(R.string.shared_no_permission_subtitle)
  @JvmField val errorMessage = MutableLiveData<String>()

}
