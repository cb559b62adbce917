/*
 * Fetches one page by id, works out whether the current account is subscribed to it, stores the
 * resulting page locally and forwards the raw page response to a collector. fetch wraps each
 * attempt of the inner run in retryWithBackoff and reports errors other than cancellation to the
 * repository error handler. run makes its two API calls in sequence, and the subscriptions call
 * depends on the id of the fetched page.
 */
package app.channel2

import app.channel2.model.SubscribedPage
import app.util.get
import app.util.retryWithBackoff
import com.quaranix.messenger.android.io.model.receive.PageItemResponse
import com.quaranix.messenger.android.io.persistence.data.Page
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response
import java.util.concurrent.CancellationException

class PageFetchCoroutine(
    private val pageRepository: PageRepository,
    private val pageId: String
) {

    suspend fun fetch(collector: FlowCollector<Response<PageItemResponse>>) {
        try {
            retryWithBackoff {
                PageFetchFlowCoroutine(pageRepository, pageId, collector).run()
            }
        } catch (e: Exception) {
            // Coroutine cancellation in kotlinx uses this same exception type on the JVM, so a
            // cancelled fetch is not reported as an error.
            if (e !is CancellationException) {
                pageRepository.errorHandler.handle(e)
            }
        }
    }

    class PageFetchFlowCoroutine(
        private val repository: PageRepository,
        private val pageId: String,
        private val collector: FlowCollector<Response<PageItemResponse>>
    ) {

        suspend fun run() {
            val response = repository.api.getPage(pageId)
            // An unsuccessful page response returns before collector.emit, so the collector
            // receives nothing for that attempt.
            if (!response.isSuccessful) {
                return
            }

            val pageData = response.get()
            if (pageData != null) {
                // This Page is used only for its id; the stored Page comes from SubscribedPage.
                val page = Page(
                    id = pageData.id,
                    slug = pageData.slug,
                    typeName = pageData.typeName,
                    created = pageData.created,
                    displayNameInitials = pageData.displayNameInitials,
                    displayName = pageData.displayName,
                    color = pageData.color,
                    modified = pageData.modified,
                    publishDate = pageData.publishDate,
                    name = pageData.name,
                    description = pageData.description,
                    usedLanguage = pageData.usedLanguage,
                    defaultLanguage = pageData.defaultLanguage,
                    published = pageData.published,
                    categories = pageData.categories,
                    imageUrls = pageData.imageUrls,
                    visibility = pageData.visibility,
                    autoSubscribeType = pageData.autoSubscribeType,
                    userSubscriptionsCount = pageData.userSubscriptionsCount
                )

                val subscriptionsResponse = repository.api.getSubscriptions(
                    repository.preferences.accountId(),
                    listOf(page.id)
                )

                var mappedPage: Page? = null
                if (subscriptionsResponse.isSuccessful) {
                    // associateBy keys subscriptions by senderId, and a later duplicate replaces
                    // an earlier one. For example, a list with one entry whose senderId equals
                    // page.id and whose autoSubscribe is true gives SubscribedPage(pageData, true,
                    // true), while an empty list gives (pageData, false, false).
                    val subscriptionSet = subscriptionsResponse.body()?.associateBy { it.senderId }
                    if (subscriptionSet != null) {
                        val subscription = subscriptionSet[page.id]
                        mappedPage = SubscribedPage(
                            pageData,
                            subscription != null,
                            subscription?.autoSubscribe ?: false
                        ).toPage()
                    }
                }

                // Only stored when the subscription state could be resolved
                mappedPage?.let { repository.pageDao.insert(it) }
            }
            // Reached for every successful page response, even when the body was null or the
            // subscription lookup failed and nothing was stored.
            collector.emit(response)
        }
    }
}
