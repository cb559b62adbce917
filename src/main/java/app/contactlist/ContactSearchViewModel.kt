/*
 * Backs a contact search screen. A server sync fills the contact table while isLoading is raised,
 * and each accepted search term becomes a SQL filter for a paged contact query whose live pages
 * are fed into searchResults. Only one paged query is attached at a time, and a new term detaches
 * the previous one. Rx subscriptions are held until the view model is cleared.
 */
package app.contactlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.attachments.dao.ContactDao
import app.attachments.dao.NewColleagueDao
import app.channel2.ContactsInteractor
import app.chat.message.SharedPrefsStorage
import app.database.ResultMapper
import app.error.ErrorHandler
import app.model.ContactMessage
import app.model.NewColleague
import observers.ObserverCallback
import app.channel3.ChainedFunction
import io.reactivex.Scheduler
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.Executor

class ContactSearchViewModel(
    private val mainScheduler: Scheduler,
    @JvmField val contactsInteractor: ContactsInteractor,
    val viewModelErrorHandler: ErrorHandler,
    private val contactDao: ContactDao,
    private val newColleagues: LiveData<PagedList<NewColleague>>,
    private val newColleagueDao: NewColleagueDao,
    private val dbExecutor: Executor,
    private val sharedPrefsStorage: SharedPrefsStorage,
    private val showSelf: Boolean
) : ViewModel() {

    private var pagedList: LiveData<PagedList<ContactMessage>>? = null
    val searchResults = MediatorLiveData<PagedList<ContactMessage>>()

    val isLoading = MutableLiveData<Boolean>()

    /** The search's results under the name the observers give them. */
    val contacts get() = searchResults

    private val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()
    /**
     * Starts empty, so a first call with an empty term still builds a query because pagedList is
     * null.
     */
    private var searchTerm = ""

    override fun onCleared() {
        disposables.clear()
    }

    /** Reads all users' pages from the server into the contact table (ChainedFunction's kind for this view model), loading meanwhile. */
    fun syncContacts() {
        isLoading.value = true
        // The RxJava 2 main scheduler is wrapped as an executor for an RxJava 3 scheduler.
        // doFinally comes after observeOn, so the flag is cleared there after completion, error or
        // disposal.
        disposables.add((ChainedFunction(this).apply(Unit) as Observable<*>)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.from { mainScheduler.scheduleDirect(it) })
            .doFinally { isLoading.value = false }
            .subscribe({}, viewModelErrorHandler::handleError))
    }

    fun setSearchTerm(searchTerm: String) {
        // && binds before ||, so this returns for an unchanged term once a list exists, or for any
        // one-character term. For example, "a" is ignored, while "" runs a query with no name
        // conditions.
        if (searchTerm == this.searchTerm && pagedList != null || (searchTerm.length <= 1 && !searchTerm.isEmpty())) {
            return
        }
        this.searchTerm = searchTerm
        // Detaches the old query so its pages stop reaching searchResults.
        pagedList?.let(searchResults::removeSource)
        // For example, " jo  ann" splits into empty pieces plus "jo" and "ann"; the filter then
        // drops the empty pieces.
        val terms = searchTerm
            .split(" ")
            .asSequence()
            .map(SearchTermTrimmer)
            .filter(NonBlankFilter)
            .toList()
        val baseQuery = if (!showSelf) "contact.id != \"${sharedPrefsStorage.registeredContactId}\"" else ""
        // With no terms, "1 = 1" matches every row the base filter allows.
        val query = if (terms.isEmpty()) "1 = 1" else terms.joinToString(" AND ", transform = ContactNameCondition)
        val queryString = if (baseQuery.isNotBlank()) "$baseQuery AND $query" else query

        val factory = contactDao.getByPages(queryString, "").map(ResultMapper.WRAP_PAGE)

        // Pages hold 80 rows, fetched on dbExecutor.
        val livePageListBuilder = LivePagedListBuilder(factory, 80)
        livePageListBuilder.setFetchExecutor(dbExecutor)
        val live = livePageListBuilder.build() as LiveData<PagedList<ContactMessage>>
        this.pagedList = live

        searchResults.addSource(live, ObserverCallback(this))
    }
}
