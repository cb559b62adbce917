/*
 * Subclasses supply a count, a range query and a change stream. Loads block the paging thread on
 * the range query, and invalidation ends the change subscription.
 */
package app.messages

import androidx.paging.PositionalDataSource
import app.channel3.TaskFunction
import app.contactselect.ListItem
import app.error.ErrorHandler
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign

/**
 * A positional paged source over items that [loadRange] reads; each change that [observeChanges]
 * emits after its first invalidates it, so its factory makes a fresh one.
 */
abstract class RangeDataSource(
    private val errorHandler: ErrorHandler,
    private val mainScheduler: Scheduler,
    protected val backgroundScheduler: Scheduler
) : PositionalDataSource<ListItem>() {

    val disposables = CompositeDisposable()

    /**
     * Invalidating clears every subscription reload made, so a stale source stops reacting to
     * changes.
     */
    val onInvalidated: InvalidatedCallback = InvalidatedCallback { disposables.clear() }

    init {
        addInvalidatedCallback(onInvalidated)
    }

    abstract fun loadRange(offset: Long, pageSize: Long): Observable<List<ListItem>>

    abstract fun observeChanges(): Observable<Unit>

    abstract fun size(): Int

    fun reload() {
        // Later emissions invalidate the source on mainScheduler.
        disposables += observeChanges().skip(1).observeOn(mainScheduler)
            .subscribe({ invalidate() }, errorHandler::handleError)
    }

    override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<ListItem>) {
        val total = size()
        // Paging's helpers clamp the start and size to total; e.g. total 50, requested start 48,
        // page 10, initial size 30 gives start 20, size 30.
        val position = computeInitialLoadPosition(params, total)
        val size = computeInitialLoadSize(params, position, total)
        load({ callback.onResult(it, position, total) }, LoadRangeParams(position, size))
    }

    override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<ListItem>) =
        load(callback::onResult, params)

    /** Reads the range through TaskFunction's kind for this source. */
    @Suppress("UNCHECKED_CAST")
    private fun load(result: (List<ListItem>) -> Unit, params: LoadRangeParams) {
        try {
            // If the query completes without emitting, blockingFirst throws, and the catch below
            // handles it.
            result((TaskFunction(this, params).apply(Unit) as Observable<List<ListItem>>).blockingFirst())
        } catch (error: RuntimeException) {
            errorHandler.handleError(error)
            // On failure the callback is never called; invalidating lets the factory make a new
            // source.
            invalidate()
        }
    }
}
