/*
 * Pages over the in-memory selectedContacts list for the paging library. loadRange slices the
 * requested window and maps it through ChainedFunction on the background scheduler. observeChanges
 * signals once at once and then on every change to the list, and size reports the list's current
 * length.
 */
package app.contactselect

import app.channel3.ChainedFunction
import app.database.Contact
import app.error.ErrorHandler
import app.messages.RangeDataSource
import app.list.Items
import io.reactivex.Observable
import io.reactivex.Scheduler

class ContactsDataSource(
        errorHandler: ErrorHandler,
        mainScheduler: Scheduler,
        backgroundScheduler: Scheduler,
        val selectedContacts: Items<Contact>
) : RangeDataSource(errorHandler, mainScheduler, backgroundScheduler) {

    companion object {
        const val INITIAL_PAGE = 0
    }

    init {
        reload()
        reload()
    }

    /**
     * The window runs from offset to offset plus pageSize; both are narrowed to Int before
     * slicing.
     */
    override fun loadRange(offset: Long, pageSize: Long): Observable<List<ContactSelectionItem>> =
        Observable.just(selectedContacts.subList(offset.toInt(), (offset + pageSize).toInt()).toList())
                .subscribeOn(backgroundScheduler)
                .map { ChainedFunction(this).apply(it) as List<ContactSelectionItem> }

    override fun observeChanges(): Observable<Unit> =
            Observable.just(Unit).mergeWith(selectedContacts.changes.hide().map { Unit })

    override fun size(): Int = selectedContacts.size

}
