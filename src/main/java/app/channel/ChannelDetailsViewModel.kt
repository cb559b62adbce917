package app.channel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.attachments.dao.ContactDao
import app.channel2.ChannelsRepository
import app.chat.message.SharedPrefsStorage
import app.core.Tracker
import app.data.ModelSyncer
import app.error.ErrorHandler
import io.reactivex.Scheduler
import app.channel3.ChainedFunction
import app.data.ChannelContact
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import kotlinx.coroutines.launch
import model.Contact
import pagedlist.LoadState

/**
 * A channel's details: its members, as stored contacts, and the state of their list; the user can
 * leave (archive) the channel.
 */
class ChannelDetailsViewModel(
    mainScheduler: Scheduler,
    @JvmField val repository: ChannelsRepository,
    @JvmField val currentUser: SharedPrefsStorage,
    private val contactDao: ContactDao,
    @JvmField val channelId: String,
    private val errorHandler: ErrorHandler,
    private val modelSyncer: ModelSyncer,
    tracker: Tracker
) : ViewModel() {

    val members = MutableLiveData<List<Contact>>()

    val listState = MutableLiveData(LoadState.LOADING)

    /** True once the user has left the channel. */
    val archived = MutableLiveData(false)

    private val reloads = BehaviorSubject.createDefault(Unit)
    private val disposables = CompositeDisposable()
    private val main = Schedulers.from { mainScheduler.scheduleDirect(it) }

    init {
        tracker.trackScreen("coyo_engage_screen_channel_details")
        @Suppress("UNCHECKED_CAST")
        disposables.add(reloads.switchMap(ChainedFunction(this) as Function<Unit, Observable<ChannelContact>>)
            .observeOn(Schedulers.io())
            .map { channel -> channel.channel.memberIds.associateWith { contactDao.getContact(it) } }
            .observeOn(main)
            .subscribe({ found -> showMembers(found) }, { listState.value = LoadState.ERROR; errorHandler.handleError(it) }))
    }

    private var synced = false

    /** Members not among the stored contacts are synced once, then the list is read again. */
    private fun showMembers(found: Map<String, Contact?>) {
        members.value = found.values.filterNotNull()
        listState.value = if (found.isEmpty()) LoadState.EMPTY else LoadState.LOADED
        if (null in found.values && !synced) {
            synced = true
            modelSyncer.launch { modelSyncer.sync(found.filterValues { it == null }.keys.toList()); reloads.onNext(Unit) }
        }
    }

    /** Leaves the channel, which is then removed from the stored ones. */
    fun archive() {
        disposables.add(repository.removeUserFromChannel(channelId, currentUser.getUserId())
            .observeOn(main)
            .subscribe({ archived.value = true }, errorHandler::handleError))
    }

    override fun onCleared() = disposables.clear()
}
