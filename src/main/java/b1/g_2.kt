package b1

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import java.util.concurrent.Executor

/**
 * LivePagedListBuilder's live paged list (b): pages of the factory's source, loaded on the fetch
 * executor, handed out on the main thread; a new list each time the source is invalidated.
 */
class g_2<K : Any, V : Any>(
    fetchExecutor: Executor, initialKey: K?, factory: DataSource.Factory<K, V>, config: PagedList.Config,
    notifyExecutor: Executor, backgroundExecutor: Executor, boundaryCallback: PagedList.BoundaryCallback<V>?,
) {
    @JvmField
    val b: LiveData<PagedList<V>> = LivePagedListBuilder(factory, config)
        .setInitialLoadKey(initialKey).setBoundaryCallback(boundaryCallback).setFetchExecutor(fetchExecutor).build()
}
