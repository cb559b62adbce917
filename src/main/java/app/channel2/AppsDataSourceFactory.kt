package app.channel2

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import app.error.ErrorHandler
import pages.PageItem

class AppsDataSourceFactory(
    val searchTerm: String,
    val pageRepository: PageRepository,
    val categories: List<String>?,
    val errorHandler: ErrorHandler
) : DataSource.Factory<Int, PageItem>() {

    val stateLiveData = MutableLiveData<PageRepository.SearchPagingSource>()

    /**
     * Each call builds a new SearchPagingSource, since an invalidated DataSource cannot be reused;
     * the new source is posted to stateLiveData.
     */
    override fun create(): DataSource<Int, PageItem> {
        return PageRepository.SearchPagingSource(
            searchTerm,
            pageRepository,
            categories,
            errorHandler
        ).also {
            stateLiveData.postValue(it)
        }
    }
}
