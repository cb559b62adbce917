/*
 * Routes LiveData emissions to thirty different receivers through one Observer class. Each public
 * constructor pairs a receiver with a fixed integer kind from 0 to 29, and onChanged switches on
 * that kind, casts both the receiver and the emitted value to the types that branch expects, and
 * then updates views, adapters, dialogs or view-model state. Both fields are set once and never
 * change, so an instance handles every value the same way for as long as it is registered. The
 * value parameter is Any?, so a value of the wrong type for the chosen kind only fails at run time
 * with a ClassCastException in the branch's cast.
 */
package observers

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import app.timeline.AvatarFragment
import app.channel3.FileMessageViewHolder
import channel.ChannelViewModel
import channeldetails.ChannelDetailsFragment
import chat.ChatFragment
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.feature.channel.DraftManager
import com.quaranix.messenger.android.feature.channel.UnreadHeaderDecoration
import com.quaranix.messenger.android.feature.channel.VoiceMessageViewHolder
import com.quaranix.messenger.android.feature.channel.details.group.ChannelDetailsAction
import com.quaranix.messenger.android.feature.channel.media.ChannelAttachmentsActivity
import com.quaranix.messenger.android.io.model.receive.WebSocketResponse
import com.quaranix.messenger.android.io.model.receive.WebSocketResponse.TimelineLikeWebSocketResponse.ItemReportedResponse
import com.quaranix.messenger.android.io.persistence.data.Community
import com.quaranix.messenger.android.io.persistence.data.MembershipStatus
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import community.CommunityDetailFragment
import community.CommunityDetailsViewModel
import app.channel.ComposeFragment
import app.contactlist.ContactSearchViewModel
import app.contactselect.BaseGroupContactsFragment
import app.createchannel.CreateChannelContactsFragment
import app.createchannel.CreateChannelState
import data.MembersUpdate
import databinding.ChannelBinding
import databinding.ContactBinding
import databinding.ContactDetailsBinding
import databinding.ProfileBinding
import databinding.ShareBinding
import contentapp.DialogFragment
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import logging.Logger
import model.MessageAuthor
import model.MessageChange
import profile.ProfileFragment
import share.ShareViewModel
import app.timeline.details.TimelineDetailFragment
import app.timeline.details.TimelineDetailsViewModel
import app.files.FileTransfers
import ui.FileTransferHolder
import ui.FileTransferView
import ui.afterLayout
import ui.fadeIn
import ui.toVisibility
import util.showMessage
import app.ui.callbacks.WebSocketViewModel

/** Observer that routes each value to the handler selected by [kind]. */
class ObserverCallback : Observer<Any?> {
    /**
     * Selects the branch in onChanged; it is fixed by whichever constructor built the instance and
     * stays in step with the runtime type of target.
     */
    val kind: Int
    /**
     * Stored as Any and cast back per branch; the observer keeps a strong reference to this
     * receiver while it is registered.
     */
    val target: Any

    /**
     * Private, so kind and target can only be paired through the typed constructors below and
     * never disagree.
     */
    private constructor(kind: Int, target: Any) {
        this.kind = kind
        this.target = target
    }

    /**
     * Kotlin picks the constructor from the argument's static type at the call site, so the kind
     * depends on how the caller declares the argument.
     */
    constructor(target: AppsFragment) : this(0, target)
    constructor(target: DialogFragment) : this(1, target)
    constructor(target: ChatFragment) : this(2, target)
    constructor(target: TextView) : this(3, target)
    constructor(target: FileMessageViewHolder) : this(4, target)
    constructor(target: ProgressBar) : this(5, target)
    constructor(target: ChannelViewModel) : this(6, target)
    constructor(target: DraftManager) : this(7, target)
    constructor(target: UnreadHeaderDecoration) : this(8, target)
    constructor(target: VoiceMessageViewHolder) : this(9, target)
    constructor(target: ComposeFragment) : this(10, target)
    constructor(target: ChannelDetailsFragment) : this(11, target)
    constructor(target: ChannelBinding) : this(12, target)
    constructor(target: ChannelAttachmentsActivity) : this(13, target)
    constructor(target: ContactBinding) : this(14, target)
    constructor(target: CommunityDetailsViewModel) : this(15, target)
    constructor(target: CommunityDetailFragment) : this(16, target)
    constructor(target: ContactDetailsBinding) : this(17, target)
    constructor(target: ContactSearchViewModel) : this(18, target)
    constructor(target: BaseGroupContactsFragment) : this(19, target)
    constructor(target: CreateChannelContactsFragment) : this(20, target)
    constructor(target: ShareBinding) : this(21, target)
    constructor(target: ShareViewModel) : this(22, target)
    constructor(target: FragmentActivity) : this(23, target)
    constructor(target: WebSocketViewModel) : this(24, target)
    constructor(target: AvatarFragment) : this(25, target)
    constructor(target: TimelineDetailFragment) : this(26, target)
    constructor(target: TimelineDetailsViewModel) : this(27, target)
    constructor(target: ProfileFragment) : this(28, target)
    constructor(target: ProfileBinding) : this(29, target)

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val x = target as AppsFragment
                // A null list is ignored; a non-null one is appended rather than replacing earlier
                // items, so repeated emissions accumulate, duplicates included, before change
                // listeners are notified.
                val y = value as List<String?>?
                if (y != null) {
                    x.viewModel.value.run {
                        this.apps.addAll(y)
                        this.changes.notifyChanged()
                    }
                }
            }

            1 -> {
                val x = target as DialogFragment
                val y = value as String?
                if (y != null) {
                    // No dialog appears for a null message or when the fragment has no activity.
                    x.activity?.let { activity ->
                        MaterialAlertDialogBuilder(
                            activity,
                            R.style.Coyo_Theme_MaterialComponents_Light_Dialog_Alert_Destroying
                        )
                            .apply {
                                setMessage(y)
                                setPositiveButton(
                                    x.getString(R.string.shared_ok)
                                ) { dialog, _ -> dialog.dismiss() }
                                show()
                            }
                    }
                }
            }

            2 -> {
                val x = target as ChatFragment
                val y = value as PagedList<*>?
                if (x.binding().recyclerView.adapter == null) {
                    x.binding().recyclerView.adapter = x.adapter.value
                }
                x.adapter.value.submitList(y as PagedList<Any>?)
            }

            3 -> {
                val x = target as TextView
                val y = value as String?
                x.text = y
            }

            4 -> {
                val x = target as FileMessageViewHolder
                val y = value as FileTransfers.Status?
                if (y != null) {
                    (x.contentView as FileTransferHolder).setFileTransferStatus(y)
                }
            }

            5 -> {
                val x = target as ProgressBar
                // The value must be a non-null Float; fractions are truncated toward zero, so 42.9
                // becomes progress 42.
                val y = value as Float
                x.progress = y.toInt()
            }

            6 -> {
                val x = target as ChannelViewModel
                val y = value as MembersUpdate
                // Members other than the current user
                val memberUsernames = y.members.map { it.username }
                    .filter { it != x.userSession.currentUsername() }
                // The filtered list, for example alice, me, bob becoming alice, bob when me is the
                // current user, is handed to updateMembers inside a coroutine on the view model,
                // so onChanged returns before the update finishes.
                x.launch {
                    x.updateMembers(memberUsernames)
                }
            }

            7 -> {
                val x = target as DraftManager
                val y = value as MessageChange
                // The subscription of an earlier change ends before the next one starts.
                x.messageChangedDisposable?.dispose()
                // The composer text is replaced with the incoming message before the new
                // subscription is made.
                x.channelFragment.composer().input().setMessage(y.message)
                // Debounce message changes before handling them
                x.messageChangedDisposable = x.messageChangedTrigger
                    .debounce(100L, TimeUnit.MILLISECONDS)
                    .subscribe(
                        { x.saveDraft(it.toString()) }, {}
                    )
            }

            8 -> {
                val x = target as UnreadHeaderDecoration
                val y = value as Int
                // Non-null Int cast, so a null emission throws instead of clearing the count.
                x.unreadCount = y
            }

            9 -> {
                val x = target as VoiceMessageViewHolder
                // Same handling as kind 4, except the content view must be a FileTransferView; a
                // null status leaves the view unchanged.
                val y = value as FileTransfers.Status?
                if (y != null) {
                    (x.contentView as FileTransferView).setFileTransferStatus(y)
                }
            }

            10 -> {
                val x = target as ComposeFragment
                // Non-null String cast; a null emission throws rather than showing nothing.
                val y = value as String
                x.showMessage(y)
            }

            11 -> {
                val x = target as ChannelDetailsFragment
                // SHOW_LOADING only shows the dialog, HIDE_LOADING only hides it, DISMISS hides it
                // and then finishes the hosting activity, and null does nothing.
                val y = value as ChannelDetailsAction?
                when (y) {
                    ChannelDetailsAction.SHOW_LOADING -> {
                        x.loadingDialog().show()
                    }

                    ChannelDetailsAction.DISMISS -> {
                        x.loadingDialog().hide()
                        x.requireActivity().finish()
                    }

                    ChannelDetailsAction.HIDE_LOADING -> {
                        x.loadingDialog().hide()
                    }

                    null -> {}
                }
            }

            12 -> {
                val x = target as ChannelBinding
                val y = value as String?
                x.toolbarTitle.text = y
            }

            13 -> {
                val x = target as ChannelAttachmentsActivity
                // The paged list is passed to the adapter with an unchecked cast to a list of
                // Attachment.
                val y = value as PagedList<*>?
                x.adapter.submitList(y as List<com.quaranix.messenger.android.io.persistence.data.Attachment>?)
            }

            14 -> {
                val x = target as ContactBinding
                val y = value as Boolean
                // The value must be a non-null Boolean; it drives the refresh spinner directly.
                x.swipeRefreshLayout.isRefreshing = y
            }

            15 -> {
                val x = target as CommunityDetailsViewModel
                val y = value as Community?
                x.community.value = y
            }

            16 -> {
                val x = target as CommunityDetailFragment
                val y = value as Community?
                // Update community name
                x.view!!.findViewById<TextView>(R.id.communityName).let {
                    it.text = y?.name
                    // Visibility comes from toVisibility applied to isPublic, which is null when
                    // the community itself is null.
                    it.visibility = (y?.isPublic).toVisibility()
                }
                // Update community description
                x.view!!.findViewById<TextView>(R.id.communityDescription).text = y?.description
                // Update community info (no. of members, prvt or public)
                x.view!!.findViewById<TextView>(R.id.communityMembersCount).text =
                    when (y) {
                        // With no community the member line is cleared to empty text.
                        null -> ""
                        else -> {
                            // Public communities get the public label; the text is the label, the
                            // dot string and the plural member count, joined by single spaces,
                            // with memberCount both choosing the plural form and being formatted
                            // through numberFormat.
                            if (y.isPublic) {
                                String.format(
                                    "%s %s %s",
                                    x.resources.getString(R.string.community_public),
                                    x.getString(R.string.dot),
                                    x.resources.getQuantityString(
                                        R.plurals.community_members_count,
                                        y.memberCount,
                                        x.numberFormat.format(y.memberCount)
                                    )
                                )
                            } else {
                                String.format(
                                    "%s %s %s",
                                    x.resources.getString(if (y.visibility == "PRIVATE") R.string.community_private else R.string.community_protected),
                                    x.getString(R.string.dot),
                                    x.resources.getQuantityString(
                                        R.plurals.community_members_count,
                                        y.memberCount,
                                        x.numberFormat.format(y.memberCount)
                                    )
                                )
                            }
                        }
                    }
                // Update community categories
                x.view?.findViewById<FlexboxLayout>(R.id.communityCategories)?.removeAllViews()
                // The tags are removed before this loop, so each emission rebuilds them from
                // scratch and repeated emissions never duplicate tags; one tag view is inflated
                // per category with no parent.
                y?.categories?.forEach {
                    x.view!!.findViewById<FlexboxLayout>(R.id.communityCategories)
                        .addView(
                            View.inflate(
                                x.context,
                                R.layout.view_tag,
                                null
                            ).apply {
                                findViewById<TextView>(R.id.tagText).text = it.getName()
                            }
                        )
                }
                // The tag icon shows only when categories is non-null and non-empty.
                x.view!!.findViewById<TextView>(R.id.tagIcon).visibility = if (!y?.categories.isNullOrEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                // Show leave community view, if membership status is either approved or admin
                if (y?.membershipStatus == MembershipStatus.APPROVED || y?.membershipStatus == MembershipStatus.ADMIN) {
                    // The click listener is replaced on every qualifying emission, so it always
                    // holds the latest community; any other status, or a null community, hides the
                    // view.
                    x.view!!.findViewById<TextView>(R.id.leaveCommunityTextView).apply {
                        visibility = View.VISIBLE
                        setOnClickListener(CommunityLeaveListener(x, y))
                    }
                } else {
                    x.view!!.findViewById<TextView>(R.id.leaveCommunityTextView).visibility = View.GONE
                }
            }

            17 -> {
                val x = target as ContactDetailsBinding
                val y = value as String?
                x.contactName.text = y
            }

            18 -> {
                val x = target as ContactSearchViewModel
                val y = value as PagedList<*>?
                x.contacts.value = y as PagedList<app.chat.message.ContactMessage>?
            }

            19 -> {
                val x = target as BaseGroupContactsFragment
                val y = value as PagedList<*>?
                x.binding().searchBar.clear()
                x.contactsAdapter().selection.clear()
                y?.let {
                    val current = x.contactsAdapter().currentList
                    // Index of the first added item, or -1 if the list did not grow
                    val addedIndex = if (current == null || y.size <= current.size)
                        -1
                    else
                        current.size
                    x.contactsAdapter().submitList(y as PagedList<app.contactselect.ListItem>?)
                    if (addedIndex != -1) {
                        // The scroll waits for the next layout pass so the chips list can reach
                        // the new position.
                        x.selectedMembersView().chipsList().afterLayout {
                            x.selectedMembersView().chipsList().scrollToPosition(addedIndex)
                        }
                    }
                    // Hide/show view for selecting group channel members and prompt text
                    if (y.isNotEmpty()) {
                        // A non-empty list shows the chips and hides the hint; an empty one does
                        // the reverse.
                        x.selectedMembersView().chipsList().visibility = View.VISIBLE
                        x.selectedMembersView().nothingSelectedHintView.visibility = View.GONE
                    } else {
                        x.selectedMembersView().chipsList().visibility = View.GONE
                        x.selectedMembersView().nothingSelectedHintView.visibility = View.VISIBLE
                    }
                    // Called last, with the full new list, after the views above are updated.
                    x.updateSelectionState(y)
                }
            }

            20 -> {
                val x = target as CreateChannelContactsFragment
                // Each state hides or shows the loading dialog; a null state changes nothing.
                val y = value as CreateChannelState?
                when (y) {
                    is CreateChannelState.CreatingSingleChannel -> {
                        x.loadingDialog().show()
                    }

                    is CreateChannelState.ChannelCreated -> {
                        // The dialog is hidden and the search cleared before navigating to the new
                        // channel.
                        x.loadingDialog().hide()
                        x.binding().searchBar.clear()

                        x.navigator().openChannel(y.channel, true)
                    }

                    CreateChannelState.Idle -> {
                        x.loadingDialog().hide()
                        x.binding().searchBar.clear()
                    }

                    null -> {}
                }
            }

            21 -> {
                val x = target as ShareBinding
                val y = value as String?
                x.title.text = y
            }

            22 -> {
                val x = target as ShareViewModel
                val y = value as PagedList<*>?
                x.contacts.value = y
            }

            23 -> {
                val x = target as FragmentActivity
                val y = value as String?
                // Set the title
                x.findViewById<TextView>(R.id.home_fragment_toolbar_title)?.text = y
                // Hide the avatar
                x.findViewById<View>(R.id.home_fragment_toolbar_avatar)?.visibility =
                    View.GONE
                // All lookups here are null-safe, so views missing from the activity's layout are
                // skipped; the button fades in over 200 ms.
                x.findViewById<FloatingActionButton>(R.id.floatActionButton)?.fadeIn(200L)
                x.findViewById<AppBarLayout>(R.id.home_activity_app_bar_layout)?.apply {
                    // Expands the app bar with animation.
                    setExpanded(true, true)
                    // Lift the app bar based on the navigation menu's scroll view
                    setLiftOnScrollTargetViewId(R.id.menuNavigationScrollView)
                }
            }

            24 -> {
                val x = target as WebSocketViewModel
                val y = value as WebSocketResponse?
                x.events.value = y
            }

            25 -> {
                val x = target as AvatarFragment
                val y = value as MessageAuthor
                x.avatarLoader.load(
                    y,
                    x.rootView.findViewById<ImageView>(R.id.avatar_view_image),
                    x.rootView.findViewById<TextView>(R.id.avatar_view_initials_text)
                )
            }

            26 -> {
                val x = target as TimelineDetailFragment
                // Only an ItemReportedResponse whose content is non-null leads to removal, with
                // the content used as the item id; any other response, null included, is just
                // logged.
                val y = value as WebSocketResponse?
                when (y) {
                    is ItemReportedResponse -> y.getContent()
                        ?.let { itemId ->
                            val viewModel = x.viewModel()
                            // The removal runs in a coroutine on the view model, so it completes
                            // after onChanged returns.
                            viewModel.launch {
                                viewModel.removeReportedItem(itemId)
                            }
                        }

                    else -> Logger.log("webSocketEvents: Unexpected WebSocket event")
                }
            }

            27 -> {
                val x = target as TimelineDetailsViewModel
                // Forwards the response, null included, to the view model.
                val y = value as WebSocketResponse?
                x.webSocketEvents.value = y
            }

            28 -> {
                val x = target as ProfileFragment
                // When the fragment has no adapter the list is dropped.
                val y = value as PagedList<*>?
                x.adapter?.submitList(y as PagedList<Any>?)
            }

            else -> {// 29
                // Handles kind 29 and any kind not matched above; the error view is made visible
                // on every emission and never hidden here, so a null message leaves a visible
                // empty view.
                val x = target as ProfileBinding
                val y = value as String?
                x.errorText.apply {
                    visibility = View.VISIBLE
                    text = y
                }
            }
        }
    }
}
