/*
 * Puts many RxJava Consumer callbacks in one class. Each overload of the constructor records a
 * numeric kind together with its target object. accept then switches on kind, casts the target and
 * the emitted value to the types that kind expects, and calls into the target. Because the private
 * constructor pairs each kind with a target of matching type, the target cast only fails if the
 * stream emits a value of a different type than the chosen kind expects. In that case a
 * ClassCastException is thrown inside the subscriber.
 */
package app.feature.callbacks

import account.AccountViewModel
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.feature.channel.DraftManager
import com.quaranix.messenger.android.feature.channel.GroupChannelActivity
import com.quaranix.messenger.android.feature.channel.SingleChannelActivity
import com.quaranix.messenger.android.feature.contactlist.group.SelectableContactsAdapter
import com.quaranix.messenger.android.feature.main.MainRouter
import com.quaranix.messenger.android.feature.onboard.weblogin.SelfDestructViewModel
import com.quaranix.messenger.android.io.model.receive.ChannelResponse
import com.quaranix.messenger.android.io.persistence.data.SyncingState
import app.contactlist.ContactSearchFragment
import entity.Channel
import entity.Contact
import entity.FileUpload
import entity.Message
import errors.ErrorHandler
import kotlinx.coroutines.launch
import loading.LoadingViewModel
import logging.Logger
import messaging.MessageSender
import app.channel3.SaveDraftCoroutine
import messaging.ScrollToUnreadAction
import app.channel3.ChannelController
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.disposables.Disposable
import registry.SubscriptionRegistry
import selection.ContactClick
import ui.StatusMessage
import upload.FileUploader
import util.lines
import util.runAfter
import kotlin.NoWhenBranchMatchedException

/**
 * Shared consumer whose behaviour is chosen by the constructor it was created with.
 */
class ResultCallback private constructor(
    @JvmField val kind: Int,
    @JvmField val target: Any
) : Consumer<Any> {

    /**
     * Kinds 0 to 15 follow the order of these overloads. A String target selects kind 9, which
     * treats the String as a channel id.
     */
    constructor(permissions: (Boolean) -> Unit) : this(0, permissions)

    constructor(channelController: ChannelController) : this(1, channelController)

    constructor(errorHandler: ErrorHandler) : this(2, errorHandler)

    constructor(draftManager: DraftManager) : this(3, draftManager)

    constructor(groupChannelActivity: GroupChannelActivity) : this(4, groupChannelActivity)

    constructor(messageSender: MessageSender) : this(5, messageSender)

    constructor(singleChannelActivity: SingleChannelActivity) : this(6, singleChannelActivity)

    constructor(contactSearchFragment: ContactSearchFragment) : this(7, contactSearchFragment)

    constructor(selectableContactsAdapter: SelectableContactsAdapter) : this(8, selectableContactsAdapter)

    constructor(channelId: String) : this(9, channelId)

    constructor(mainRouter: MainRouter) : this(10, mainRouter)

    constructor(selfDestructViewModel: SelfDestructViewModel) : this(11, selfDestructViewModel)

    constructor(accountViewModel: AccountViewModel) : this(12, accountViewModel)

    constructor(fileUploader: FileUploader) : this(13, fileUploader)

    constructor(subscriptionRegistry: SubscriptionRegistry) : this(14, subscriptionRegistry)

    constructor(loadingViewModel: LoadingViewModel) : this(15, loadingViewModel)

    /**
     * Kinds 11 and 12 and the last branch ignore firstArg, so any emission triggers them.
     */
    override fun accept(firstArg: Any) {
        when (kind) {
            // Permission kind: the Boolean from RxPermissions is passed unchanged to the stored
            // lambda.
            0 -> (target as (Boolean) -> Unit).invoke(firstArg as Boolean)
            1 -> {
                val channelController = target as ChannelController
                val unreadCount = firstArg as Int
                // Integer division by 4 of the value lines() gives for the message list, for
                // example 42 → 10. That value goes to runAfter together with a
                // ScrollToUnreadAction carrying the emitted unread count.
                val lines = channelController.channel.binding().messageList().lines() / 4
                channelController.channel.binding().messageList()
                    .runAfter(lines, ScrollToUnreadAction(channelController, unreadCount))
            }

            2 -> (target as ErrorHandler).handle(firstArg as Throwable)
            3 -> {
                val draftManager = target as DraftManager
                val messageText = firstArg as String
                val coroutineScope = draftManager.channelViewModel
                val channelId = draftManager.channelId
                val draftContent = messageText.toString()
                // The channel view model serves as the scope that SaveDraftCoroutine is launched
                // in, with the emitted text and the draft manager's channel id.
                coroutineScope.launch(block = SaveDraftCoroutine(coroutineScope, draftContent, channelId, null))
            }

            4 -> {
                val groupChannelActivity = target as GroupChannelActivity
                val channel = firstArg as Channel
                // The condition `muted == true` treats a null muted value as unmuted. The options
                // menu is rebuilt afterwards so that it shows the new state. Kind 6 does the same
                // for single channels.
                StatusMessage.show(
                    groupChannelActivity.statusAnchor(),
                    if (channel.muted == true) R.string.messaging_channel_muted else R.string.messaging_channel_unmuted
                )
                groupChannelActivity.invalidateOptionsMenu()
            }

            5 -> {
                val messageSender = target as MessageSender
                val messageDetails = firstArg as Pair<String, Long>
                val messages = messageSender.messageDao
                val channelId = messageSender.channelId
                // Stores a local copy of the message in SENDING state. Its timestamp is the
                // emitted time plus one, for example ("hi", 1000) → 1001. serverTimestamp is set
                // to Long.MIN_VALUE.
                messages.insert(
                    Message(
                        channelId = channelId,
                        text = messageDetails.first,
                        timestamp = messageDetails.second + 1,
                        senderId = messageSender.userSession.userId(),
                        serverTimestamp = Long.MIN_VALUE,
                        sendingState = SyncingState.SENDING
                    )
                )
            }

            6 -> {
                val singleChannelActivity = target as SingleChannelActivity
                val channel = firstArg as Channel
                StatusMessage.show(
                    singleChannelActivity.statusAnchor(),
                    if (channel.muted == true) R.string.messaging_channel_muted else R.string.messaging_channel_unmuted
                )
                singleChannelActivity.invalidateOptionsMenu()
            }

            7 -> {
                val contactSearchFragment = target as ContactSearchFragment
                val searchQuery = firstArg as CharSequence
                contactSearchFragment.searchViewModel.setSearchTerm(searchQuery.toString())
            }

            8 -> {
                val selectableContactsAdapter = target as SelectableContactsAdapter
                val contactClick = firstArg as ContactClick
                // Selected and Deselected both toggle the contact in the adapter. Cleared goes to
                // the selection listener, and any other ContactClick throws.
                if (contactClick is ContactClick.Selected) {
                    selectableContactsAdapter.onContactToggled(contactClick.item as Contact)
                } else if (contactClick is ContactClick.Deselected) {
                    val selectedContact = contactClick.item as Contact
                    selectableContactsAdapter.onContactToggled(selectedContact)
                } else if (contactClick == ContactClick.Cleared) {
                    selectableContactsAdapter.selectionListener.onSelectionCleared()
                } else {
                    throw NoWhenBranchMatchedException()
                }
            }

            9 -> {
                val channelId = target as String
                val channelResponse = firstArg as ChannelResponse
                // The ChannelResponse is cast but never read. Only the channel id is logged.
                Logger.d("Channel $channelId muted or unmuted")
            }

            10 -> {
                val mainRouter = target as MainRouter
                val groupChannel = firstArg as Channel
                mainRouter.navigator.openChannel(groupChannel, true)
            }

            11 -> {
                val selfDestructViewModel = target as SelfDestructViewModel
                // Marks the user as logged in, starts syncing and push registration, then clears
                // and cancels loginScope. LOGIN_SUCCEEDED is emitted last.
                selfDestructViewModel.settings.setLoggedIn(true)
                selfDestructViewModel.syncManager.startSync()
                selfDestructViewModel.pushRegistration.register()
                selfDestructViewModel.loginScope.clear()
                selfDestructViewModel.loginScope.cancel()
                selfDestructViewModel.state.emit(SelfDestructViewModel.SelfDestructViewModelState.LOGIN_SUCCEEDED)
            }

            12 -> (target as AccountViewModel).router.restart()
            13 -> {
                val uploadList = firstArg as List<FileUpload>
                val fileUploader = target as FileUploader
                // When uploadChannel is null, no upload is offered. Otherwise each upload is
                // offered in list order.
                uploadList.forEach { fileUpload ->
                    fileUploader.uploadChannel?.offer(fileUpload)
                }
            }

            // Kind 14 registers the emitted Disposable. Every remaining kind, which in practice
            // means 15, publishes true to the loading state.
            14 -> (target as SubscriptionRegistry).register(firstArg as Disposable)
            else -> (target as LoadingViewModel).loadingState().publish(true)
        }
    }
}
