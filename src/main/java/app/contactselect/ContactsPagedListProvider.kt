/*
 * Wraps a shared ContactsDataSourceFactory and turns a selection list into live paged data. Each
 * call points the factory at the given list and builds a new LivePagedListBuilder over it.
 */
package app.contactselect

import androidx.lifecycle.LiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.database.Contact
import app.error.ErrorHandler
import app.list.Items
import io.reactivex.Scheduler

class ContactsPagedListProvider(
                         errorHandler: ErrorHandler,
                         mainThreadScheduler: Scheduler,
                         backgroundScheduler: Scheduler
) {

        /**
         * A single factory serves every call, so a later call replaces the list that later-created
         * sources read.
         */
        val factory = ContactsDataSourceFactory(errorHandler, mainThreadScheduler, backgroundScheduler)

    fun getPagedContacts(selectedContacts : Items<Contact>): LiveData<PagedList<ContactSelectionItem>> {
        // This must be set before build, because the factory reads it when create runs.
        factory.selectedContacts = selectedContacts
        // Pages hold 80 rows with the next page requested 80 rows ahead, and the first load asks
        // for 240 rows, three pages. Placeholders expose the full size up front, and the unbounded
        // maximum means no loaded page is dropped.
        val config = PagedList.Config.Builder()
                .setPageSize(80)
                .setPrefetchDistance(80)
                .setEnablePlaceholders(true)
                .setInitialLoadSizeHint(240)
                .setMaxSize(Integer.MAX_VALUE)
                .build()
        return LivePagedListBuilder(factory, config)
                .build()
    }

}
