/*
 * Each source the factory makes listens to the store and invalidates itself on a change, so the
 * paging library makes a new source that reads the sender's list again. Both loads cut the same
 * list by position.
 */
package app.dao

import androidx.paging.DataSource
import androidx.paging.PositionalDataSource
import model.PermissionFlags
import model.TimelineItem
import repository.TimelineLikeRepository

/**
 * Reads a sender's timeline from the local store as a paged list of TimelineItemHolder rows, reloaded on
 * every change; typed Any, as the row mappers take them.
 */
class TimelineItemDao(private val store: TimelineLikeRepository) {
    fun getTimelineItems(senderId: String) = object : DataSource.Factory<Int, Any>() {
        override fun create(): DataSource<Int, Any> = Source(senderId)
    }

    private inner class Source(private val senderId: String) : PositionalDataSource<Any>() {
        /**
         * This one lambda instance is kept so the invalidated callback removes the same listener
         * that was added.
         */
        private val onChange: () -> Unit = { invalidate() }

        init {
            store.addListener(onChange)
            addInvalidatedCallback { store.removeListener(onChange) }
        }

        private fun rows(from: Int, count: Int): List<Any> = store.getTimeline(senderId).drop(from).take(count).map { item ->
            val permissions = item.permissions
            // Null permissions give false for like, comment, delete and edit, and null for manage,
            // share and subscribe.
            TimelineItem.TimelineItemHolder(item.copy(), item.source, PermissionFlags(permissions?.like == true, permissions?.comment == true,
                permissions?.delete == true, permissions?.edit == true, permissions?.manage, permissions?.share, permissions?.subscribe))
        }

        override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<Any>) {
            val total = store.getTimeline(senderId).size
            val start = computeInitialLoadPosition(params, total)
            callback.onResult(rows(start, computeInitialLoadSize(params, start, total)), start, total)
        }

        override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<Any>) =
            callback.onResult(rows(params.startPosition, params.loadSize))
    }
}
