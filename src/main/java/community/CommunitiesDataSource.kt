/*
 * Loads one type of community list into the paging library page by page. The first load fetches
 * page 0, and each later load fetches the page number it was keyed with. The next key is left out
 * once the server marks a page as last. The factory builds a new source each time the list is
 * invalidated, and items maps each community to its row item.
 */
package community

import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource
import app.database.ModelMapper
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.persistence.data.Community
import com.quaranix.messenger.android.io.persistence.data.CommunityLocalType
import kotlinx.coroutines.runBlocking
import retrofit2.HttpException

/** One list of communities, loaded page by page from the server (on the paging thread). */
class CommunitiesDataSource(private val api: CoyoApiInterface, private val type: CommunityLocalType) :
    PageKeyedDataSource<Int, Community>() {

    /**
     * runBlocking holds the paging thread until the call ends. A non-successful response throws an
     * HttpException to the paging library.
     */
    private fun load(page: Int, size: Int) = runBlocking {
        api.getCommunities(type.name, page, size).let { if (it.isSuccessful) it.body()!! else throw HttpException(it) }
    }

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, Community>) {
        val page = load(0, params.requestedLoadSize)
        // The previous key is null because paging only moves forward. The next key is 1, unless
        // page 0 is already the last page, in which case loading stops.
        callback.onResult(page.content, null, if (page.last) null else 1)
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, Community>) {
        val page = load(params.key, params.requestedLoadSize)
        // For example, key 3 on a page that is not last gives next key 4.
        callback.onResult(page.content, if (page.last) null else params.key + 1)
    }

    /**
     * Loading starts at page 0, so there is never a page before it.
     */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, Community>) {}

    class Factory(private val api: CoyoApiInterface, private val type: CommunityLocalType) : DataSource.Factory<Int, Community>() {
        override fun create(): DataSource<Int, Community> = CommunitiesDataSource(api, type)
    }

    companion object {
        /** The list's rows, each community wrapped as its item. */
        fun items(api: CoyoApiInterface, type: CommunityLocalType): DataSource.Factory<Int, CommunityItem> =
            Factory(api, type).map { ModelMapper.COMMUNITY_MAPPER.apply(it) as CommunityItem }
    }
}
