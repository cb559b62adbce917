/*
 * Fetches one page's details and publishes its id and public flag only if it is still the page the
 * view model awaits. Any thrown exception goes to the view model's error handler.
 */
package app.ui.callbacks

import com.quaranix.messenger.android.io.model.receive.PageItemResponse

class FetchPageDetailCoroutine(private val viewModel: NewsViewModel, val pageId: String) {
  suspend operator fun invoke() {
    try {
      val page: PageItemResponse? = viewModel.pageRepository.api.getPage(pageId).body()
      // A later request replaces pendingPageId, so a stale response is dropped here.
      if (viewModel.pendingPageId == pageId) {
        viewModel.selectedPageId.postValue(page?.id)
        viewModel.isRefreshing.postValue(false)
        viewModel.pendingPageId = null
        viewModel.isPagePublic.postValue(page?.public)
      }
    } catch (e: Exception) {
      viewModel.viewModelErrorHandler.handleError(e)
    }
  }
}
