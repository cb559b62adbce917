package app.channel2

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import app.error.ErrorHandler
import app.model.SearchResultItem

class AppsDataSourceFactory(
    val senderId: String,
    val pageRepository: PageRepository,
    val senderIds: List<String>,
    val pageFilter: ErrorHandler
) : DataSource.Factory<Int, SearchResultItem>() {

    val stateLiveData = MutableLiveData<PageRepository.SearchPagingSource>()

    /**
     * Each call builds a new SearchPagingSource, since an invalidated DataSource cannot be reused;
     * the new source is passed to stateLiveData.j.
     */
    override fun create(): DataSource<Int, SearchResultItem> {
        return PageRepository.SearchPagingSource(
            senderId,
            pageRepository,
            senderIds,
            pageFilter
        ).also {
            stateLiveData.j(it)
        }
    }
}
