package data

import app.chat.message.SharedPrefsStorage
import app.error.ErrorHandler
import com.quaranix.messenger.android.feature.search.SearchAdapter.SearchResult
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import repository.TimelineLikeRepository
import util.ResponseUtils

/** Searches on the app's server and in the contacts stored on the device. */
class SearchRepository(private val api: CoyoApiInterface, private val storage: SharedPrefsStorage, private val errorHandler: ErrorHandler, private val contactRepository: ContactRepository, private val timelineRepository: TimelineLikeRepository) {

    /** The pages, then the communities, that the server finds for [term] among [types] (every type when empty); none when the call fails. */
    suspend fun search(term: String, types: List<String>): List<SearchResult> = try {
        val found = ResponseUtils.body(api.search(term, types.joinToString(",").ifEmpty { null }))
        found?.pages.orEmpty().map(::SearchResult) + found?.communities.orEmpty().map(::SearchResult)
    } catch (e: Exception) {
        errorHandler.handle(e)
        emptyList()
    }
}
