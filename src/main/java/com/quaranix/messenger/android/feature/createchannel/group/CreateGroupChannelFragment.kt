package com.quaranix.messenger.android.feature.createchannel.group

import androidx.recyclerview.widget.LinearLayoutManager
import app.channel2.ChannelsRepository
import app.contactselect.BaseGroupContactsFragment
import app.contactselect.ContactSelectionViewModel
import app.error.ErrorHandler
import app.feature.callbacks.ResultCallback
import com.quaranix.messenger.android.feature.main.MainRouter
import com.quaranix.messenger.android.feature.contactlist.group.SelectedContactsAdapter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.scope.getViewModel
import org.koin.core.qualifier.named

/** The group member picker of a new group chat: the picked contacts become the new group channel's members. */
class CreateGroupChannelFragment : BaseGroupContactsFragment() {

    override val selectionViewModel: ContactSelectionViewModel by lazy {
        scope.getViewModel(owner = { ViewModelOwner(viewModelStore, null) })
    }
    override val selectedContactsAdapter: SelectedContactsAdapter by lazy { scope.get() }
    override val selectedContactsLayoutManager: LinearLayoutManager by lazy { scope.get(named("SelectedContactsLayoutManager")) }

    /** Creates the group channel with the selected contacts on the server, then opens it (ResultCallback's kind for MainRouter). */
    override fun onNextClicked() {
        scope.get<ChannelsRepository>().createGroupChannel(selectionViewModel.selectedContacts.items.toList())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ResultCallback(MainRouter(navigator)), scope.get<ErrorHandler>()::handleError)
    }
}
