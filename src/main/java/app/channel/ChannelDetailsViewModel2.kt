package app.channel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.channel2.ChannelsRepository
import app.chat.message.SharedPrefsStorage
import app.error.ErrorHandler
import com.quaranix.messenger.android.feature.channel.details.group.ChannelDetailsAction
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import model.Contact

/** Changes the members of a group channel: the screen shows loading while a change is sent and closes when it is done. */
class ChannelDetailsViewModel2(
    private val repository: ChannelsRepository,
    private val currentUser: SharedPrefsStorage,
    private val errorHandler: ErrorHandler
) : ViewModel() {

    val actions = MutableLiveData<ChannelDetailsAction>()

    private val disposables = CompositeDisposable()

    /** Adds the contact to the channel's stored members and sends the channel's new member list. */
    fun addMember(channelId: String, contact: Contact) {
        actions.value = ChannelDetailsAction.SHOW_LOADING
        val channel = repository.channel(channelId, currentUser.getUserId()).blockingFirst().channel
        val members = (channel.memberIds - currentUser.getUserId() + contact.id).distinct()
            .map { Contact(id = it, created = 0L, displayName = "", typeName = "") }
        disposables.add(repository.updateChannel(channelId, channel.name.orEmpty(), members)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ actions.value = ChannelDetailsAction.DISMISS }, {
                actions.value = ChannelDetailsAction.HIDE_LOADING
                errorHandler.handleError(it)
            }))
    }

    override fun onCleared() = disposables.clear()
}
