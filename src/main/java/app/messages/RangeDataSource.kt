package app.messages

import io.reactivex.rxjava3.core.Single

/** Rows of a list, loaded a range at a time. */
fun interface RangeDataSource<T> {
    fun loadRange(startPosition: Int, loadSize: Int): Single<List<T>>
}
