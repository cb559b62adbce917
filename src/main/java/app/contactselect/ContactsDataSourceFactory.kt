/*
 * Paging factory that builds one ContactsDataSource per create call over the shared
 * selectedContacts list. Before building a new source, it detaches the previous source's
 * subscriptions and invalidation callback. selectedContacts is lateinit, so it must be assigned
 * before the first create.
 */
package app.contactselect

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import app.database.Contact
import app.error.ErrorHandler
import app.messages.RangeDataSource
import app.list.Items
import io.reactivex.Scheduler

class ContactsDataSourceFactory(
        private val errorHandler: ErrorHandler,
        private val mainThreadScheduler: Scheduler,
        private val backgroundScheduler: Scheduler
) : DataSource.Factory<Int, ContactSelectionItem>() {

    /**
     * Holds the most recently created source, so the next create can release it.
     */
    private val liveData = MutableLiveData<RangeDataSource>()
    lateinit var selectedContacts : Items<Contact>

    override fun create(): ContactsDataSource {
        // Release the previous data source before creating a new one
        liveData.value?.let {
            // Clearing the old source's disposables stops its change subscription from reaching a
            // list that has been replaced.
            it.disposables.clear()
            it.removeInvalidatedCallback(it.onInvalidated)
        }

        val source = ContactsDataSource(errorHandler, mainThreadScheduler, backgroundScheduler, selectedContacts)
        // postValue hands the update to the main thread, which lets create run on the paging
        // library's background thread.
        liveData.postValue(source)

        return source
    }
}
