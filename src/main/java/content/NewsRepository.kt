package content

import app.attachments.dao.NewsDao
import app.error.ErrorHandler
import com.quaranix.messenger.android.io.api.CoyoApiInterface

/** The news: stored in the news table, filled from the server a page at a time. */
class NewsRepository(val newsDao: NewsDao, val api: CoyoApiInterface, private val errorHandler: ErrorHandler) {

    /** Fetches one page and stores it; a failed call is handed to the error handler. */
    suspend fun fetchNewsPage(request: NewsPageRequest, sync: NewsPageSync) {
        try {
            sync(request())
        } catch (e: Exception) {
            errorHandler.handleError(e)
        }
    }
}
