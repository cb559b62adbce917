package app.channel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.channel2.ChannelsRepository
import app.chat.message.SharedPrefsStorage
import app.error.ErrorHandler
import app.model.Member
import com.quaranix.messenger.android.io.model.receive.ChannelResponse
import com.quaranix.messenger.android.feature.channel.details.group.ChannelDetailsAction
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import model.Contact

/** Changes the members or the name of a group channel: the screen shows loading while a change is sent and closes when it is done. */
class GroupChannelEditViewModel(
    private val repository: ChannelsRepository,
    private val currentUser: SharedPrefsStorage,
    private val errorHandler: ErrorHandler
) : ViewModel() {

    val actions = MutableLiveData<ChannelDetailsAction>()

    private val disposables = CompositeDisposable()

    /** Adds the contact to the channel's stored members and sends the channel's new member list. */
    fun addMember(channelId: String, contact: Contact) {
        val channel = repository.channel(channelId, currentUser.getUserId()).blockingFirst().channel
        send(repository.updateChannel(channelId, channel.name.orEmpty(), (otherMembers(channel) + contact).distinctBy { it.id }))
    }

    /** Names the group channel [name], keeping its stored members (GroupSettingsViewModel). */
    fun rename(channelId: String, name: String) {
        val channel = repository.channel(channelId, currentUser.getUserId()).blockingFirst().channel
        send(GroupSettingsViewModel(repository, channelId, GroupSettingsViewModel.pageOf(otherMembers(channel).map(::Member))).rename(name))
    }

    /** The channel's members but the user, whom the update adds. */
    private fun otherMembers(channel: ChannelResponse) = (channel.memberIds - currentUser.getUserId())
        .map { Contact(id = it, created = 0L, displayName = "", typeName = "") }

    /** Sends the change while the screen shows loading; the screen closes once it is done. */
    private fun send(change: Single<*>) {
        actions.value = ChannelDetailsAction.SHOW_LOADING
        disposables.add(change
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ actions.value = ChannelDetailsAction.DISMISS }, {
                actions.value = ChannelDetailsAction.HIDE_LOADING
                errorHandler.handleError(it)
            }))
    }

    override fun onCleared() = disposables.clear()
}
