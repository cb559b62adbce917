package app.share

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.channel2.ChannelsRepository
import app.channel3.ChainedFunction
import app.channel3.MessageWithUploads
import app.data.ChannelDaoWrapper
import app.error.ErrorHandler
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import j6.Message
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The chats a text (a post's link) can be shared to: the user's channels as stored, read anew from
 * the server on a refresh; a share posts the text to one of them as the user's message.
 */
class ShareViewModel(
    @JvmField val repository: ChannelsRepository,
    channelDaoWrapper: ChannelDaoWrapper,
    val scheduler: Scheduler,
    val errorHandler: ErrorHandler
) : ViewModel() {
    /** The chats the list shows. */
    val contacts = MutableLiveData<PagedList<*>?>()

    /** The stored chats, paged; ObserverCallback kind 22 hands them on to [contacts]. */
    val channels = LivePagedListBuilder(channelDaoWrapper.chatRows(repository.userId), 20).build()

    /** What is shared, as the screen's title shows it. */
    val title = MutableLiveData<String>()

    val isRefreshing = MutableLiveData<Boolean>()
    val disposables = CompositeDisposable()

    /** Reads the user's channels from the server into the store, page by page (ChainedFunction kind 6). */
    fun loadShares(): Observable<*> = ChainedFunction(this).apply(Unit) as Observable<*>

    /** Posts [text] to the channel as the user's message; false when the server did not take it. */
    suspend fun share(channelId: String, text: String) = withContext(Dispatchers.IO) {
        try {
            repository.postMessage(MessageWithUploads(Message(UUID.randomUUID().toString(), channelId, text, repository.userId, System.currentTimeMillis()), emptyList()))
            true
        } catch (e: Exception) {
            errorHandler.handle(e)
            false
        }
    }

    override fun onCleared() {
        disposables.clear()
        // The last chats stop following the store's changes.
        channels.value?.dataSource?.invalidate()
    }
}
