/*
 * Turns view clicks into app actions through a single View.OnClickListener whose onClick switches
 * on an integer kind fixed at construction. Each secondary constructor pairs two typed arguments
 * with one kind and stores them untyped as target and payload. The matching branch casts them
 * back, so a constructor and its branch must agree on both the kind and the argument order. Most
 * branches forward to a listener, navigator or link handler held by a view holder. The
 * change-password and login branches validate form input, then build RxJava chains whose
 * subscriptions are added to the view model's disposables, and kind 28 or any unlisted kind falls
 * to the else branch, which opens the timeline item options dialog.
 */
package app.timeline

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.timeline.details.BaseTimelineFragment
import args.TimelineItemArgs
import auth.AuthConsumer
import auth.AuthMapper
import auth.AuthProviderViewHolder
import auth.BackendFragment
import auth.BackendResultCallback
import auth.ChangePasswordErrorCallback
import app.onboard.ChangePasswordFragment
import auth.LoginErrorCallback
import app.onboard.LoginFragment
import callbacks.ChangePasswordResultMapper
import callbacks.LoginResultHandler
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.feature.search.SearchAdapter
import com.quaranix.messenger.android.feature.settings.password.PasswordFragment
import com.quaranix.messenger.android.io.model.LinkPreviewResponse
import com.quaranix.messenger.android.io.model.receive.AuthProvider
import com.quaranix.messenger.android.io.model.receive.ImageUrls
import com.quaranix.messenger.android.io.model.receive.LanguagesResponse
import com.quaranix.messenger.android.io.model.receive.TimelineItemType
import com.quaranix.messenger.android.io.model.receive.VideoPreviewResponse
import com.quaranix.messenger.android.io.model.send.ChangePasswordRequest
import com.quaranix.messenger.android.io.persistence.data.Attachment
import com.quaranix.messenger.android.io.persistence.data.Community
import com.quaranix.messenger.android.io.persistence.data.FileDetails
import com.quaranix.messenger.android.io.persistence.data.FilterDefaultIds
import com.quaranix.messenger.android.io.persistence.data.Page
import com.quaranix.messenger.android.io.persistence.data.TeaserSlide
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings
import com.quaranix.messenger.android.views.AttachmentDocs
import com.quaranix.messenger.android.views.AttachmentWithPreview
import com.quaranix.messenger.android.views.TimelineHeaderView
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import contacts.ContactRow
import contacts.ContactViewHolder
import conversion.openableFile
import data.DataItem
import databinding.FragmentBackendBinding
import databinding.FragmentChangePasswordBinding
import databinding.FragmentLoginBinding
import extensions.hideKeyboard
import feed.ArticleViewHolder
import feed.CompactDetailsViewHolder
import feed.DetailsViewHolder
import feed.FeedRow
import feed.ImageGridViewHolder
import feed.ImagesViewHolder
import files.FilesAdapter
import java.util.UUID
import language.LanguageViewHolder
import listeners.DismissClickListener
import listeners.LinkMessageClickedHandler
import listeners.ResetAppClickListener
import mappers.WebLoginMapper
import model.Contact
import model.UserProfile
import onboarding.LoggedInUpdater
import createitem.LinkPreviewRemovedCallback
import search.SearchFilterAdapter
import search.SearchFilterChipAdapter
import teaser.TeaserSlideViewHolder
import util.UrlUtils
import widgets.ButtonWidgetViewHolder
import widgets.ImageWidgetViewHolder
import widgets.VideoWidgetViewHolder
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import timber.log.Timber

/**
 * Click listener shared by several views; [kind] selects the action, [target] and
 * [payload] hold the objects it works on.
 */
class ClickDispatcher private constructor(
    val kind: Int,
    val target: Any?,
    val payload: Any?
) : View.OnClickListener {

    /**
     * Runs when the view is clicked; the view argument is used only to hide the keyboard in the
     * form branches and to open attachments in kind 23. Every branch casts target and payload
     * without checks, so a constructor and branch that disagree would only fail here, at click
     * time, with a ClassCastException.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // The item may be null, because its constructor takes DataItem?; a null item makes
                // the click do nothing.
                val item = target as DataItem?
                val holder = payload as ItemViewHolder
                if (item != null) {
                    holder.listener.onItemClicked(item)
                }
            }
            1 -> {
                val holder = target as ImagesViewHolder
                val listImages = payload as List<*>
                // The whole list goes to the navigator; kinds 4 and 29 do the same from the grid
                // holder and from the fragment.
                holder.navigator.openImages(listImages)
            }
            2 -> {
                val holder = target as DetailsViewHolder
                val timelineItem = payload as FeedRow.Item
                // The listener receives the inner item of the row's entry, not the FeedRow itself;
                // kind 3 does the same for the compact layout.
                holder.onClickDetailsTimelineItem.onDetailsClicked(timelineItem.entry.item)
            }
            3 -> {
                val holder = target as CompactDetailsViewHolder
                val timelineItem = payload as FeedRow.Item
                holder.onClickDetailsTimelineItem.onDetailsClicked(timelineItem.entry.item)
            }
            4 -> {
                val holder = target as ImageGridViewHolder
                val listImages = payload as List<*>
                holder.navigator.openImages(listImages)
            }
            5 -> {
                val holder = target as ArticleViewHolder
                val timelineItem = payload as FeedRow.Item
                val linkHandler = holder.linkHandler
                val navigator = holder.navigator
                // Each step of this chain is null-safe, so a row without timeline or article data
                // passes null params to articleUrl, and the URL that opens then depends on
                // articleUrl.
                val params = timelineItem.entry.item.timelineData?.articleData?.target?.params
                linkHandler.openLink(navigator.articleUrl(params))
            }
            6 -> {
                val holder = target as ContactViewHolder
                val row = payload as ContactRow
                val listener = holder.listener
                val contact = row.contact
                // A new Contact is built field by field from the row's contact, so the listener
                // gets its own instance rather than the row's.
                listener.onContactSelected(
                    Contact(
                        contact.id,
                        contact.displayName,
                        contact.created,
                        contact.modified,
                        contact.typeName,
                        contact.slug,
                        contact.email,
                        contact.active,
                        contact.imageUrls,
                        contact.color,
                        contact.external
                    )
                )
            }
            7 -> {
                val holder = target as ContactViewHolder
                val profile = payload as UserProfile
                val listener = holder.listener
                // A profile lacks some contact fields: created and modified become 0L, active is
                // always true, a null display name becomes an empty string, and the avatar and
                // cover URLs are wrapped into ImageUrls.
                listener.onContactSelected(
                    Contact(
                        profile.id,
                        profile.displayName ?: "",
                        0L,
                        0L,
                        profile.typeName,
                        profile.slug,
                        profile.email,
                        true,
                        ImageUrls(profile.avatarUrl, profile.coverUrl),
                        profile.color,
                        profile.external
                    )
                )
            }
            8 -> {
                val fragment = target as ChangePasswordFragment
                val binding = payload as FragmentChangePasswordBinding
                view.hideKeyboard()
                val viewModel = fragment.viewModel
                val old = binding.currentPasswordInput.text.toString()
                val newPassword = binding.newPasswordInput.text.toString()
                val confirmedPassword = binding.confirmPasswordInput.text.toString()
                val errorCallback = ChangePasswordErrorCallback(binding, fragment)
                // Any pending error event is cleared before validation, so only the outcome of
                // this attempt is reported.
                viewModel.errorEvent.clear()
                // The checks run in a fixed order and only the first failure is shown. With new
                // "abc" and confirmation "abd", the mismatch message wins even though both are
                // under 8 characters. With old, new and confirmation all "secret12", the length
                // check passes and the generic error is shown.
                if (newPassword != confirmedPassword) {
                    errorCallback.invoke(true, R.string.auth_change_password_do_not_match_error)
                } else if (newPassword.length < 8) {
                    errorCallback.invoke(true, R.string.auth_change_password_min_length_requirement_error)
                } else if (old == newPassword) {
                    errorCallback.invoke(true, R.string.auth_change_password_generic_error)
                } else {
                    // Loading starts and the error display is cleared with (false, 0) only after
                    // all three checks pass.
                    viewModel.loading.postValue(true)
                    errorCallback.invoke(false, 0)
                    val disposables = viewModel.disposables
                    val repository = viewModel.onboardRepository
                    // The request carries the token currently held in the token store, together
                    // with the old and new password.
                    val request = repository.onboardApiInterface.changePassword(
                        repository.tokenStore.currentToken(),
                        ChangePasswordRequest(old, newPassword)
                    )
                    // The response passes through ChangePasswordResultMapper and then AuthMapper
                    // mode 0, and results arrive on the view model's scheduler. There AuthConsumer
                    // mode 0 handles success and mode 1 handles an error from any step.
                    val mapped = request.flatMap { ChangePasswordResultMapper(viewModel, errorCallback).apply(it) as Single<Unit> }
                    val observed = mapped.flatMap(AuthMapper(viewModel, 0)).observeOn(viewModel.scheduler)
                    val handled = observed.doOnSuccess(AuthConsumer(viewModel, 0))
                    val observer = handled.subscribe({ }, AuthConsumer(viewModel, 1))
                    // Adding the subscription to the view model's disposables ties its lifetime to
                    // that container.
                    disposables.add(observer)
                }
            }
            9 -> {
                val fragment = target as BackendFragment
                val binding = payload as FragmentBackendBinding
                view.hideKeyboard()
                val viewModel = fragment.viewModel
                val backendUrl = binding.backendUrlInput.text.toString()
                val cacheDir = fragment.requireContext().cacheDir
                // The URL text is passed as typed, along with the fragment's cache directory and a
                // BackendResultCallback bound to the same fragment and binding, which receives the
                // result.
                viewModel.submitBackendUrl(backendUrl, cacheDir, BackendResultCallback(fragment, binding))
            }
            10 -> {
                val fragment = target as LoginFragment
                val binding = payload as FragmentLoginBinding
                view.hideKeyboard()
                val viewModel = fragment.viewModel
                val userName = binding.usernameInput.text.toString()
                val password = binding.passwordInput.text.toString()
                val errorCallback = LoginErrorCallback(binding)
                val preferences = viewModel.preferences
                viewModel.resetState()
                // Writes "web" into the stored api_context preference before any request of this
                // attempt is made.
                preferences.store.getString("api_context", "").set("web")
                // The review account is always routed to its own backend.
                if (userName == "review@demo.example") {
                    viewModel.preferences.setBackendHost("review.demo.example")
                }
                viewModel.errorEvent.clear()
                // The error display is cleared with (false, 0) before validation, unlike the
                // change-password flow, which clears it only after its checks pass.
                errorCallback.invoke(false, 0)
                // isBlank treats whitespace-only input as empty, so "   " as a user name shows the
                // invalid-credentials error and sends no request.
                val credentialsValid = if (!userName.isBlank() && !password.isBlank()) {
                    true
                } else {
                    errorCallback.invoke(true, R.string.auth_login_invalid_credentials_error)
                    false
                }
                if (credentialsValid) {
                    viewModel.loading.postValue(true)
                    // A new random client id is generated and stored on every attempt that passes
                    // the blank check, replacing any earlier one.
                    val clientId = UUID.randomUUID().toString()
                    viewModel.preferences.store.getString("client_id", "").set(clientId)
                    val disposables = viewModel.disposables
                    viewModel.resetState()
                    // fetchCsrfToken is called twice, giving two separate Singles; the second one
                    // becomes the third source below.
                    val csrfToken = viewModel.onboardRepository.fetchCsrfToken()
                    val repository = viewModel.onboardRepository
                    val webLogin = repository.onboardApiInterface.webLogin(userName, password).flatMap(WebLoginMapper.instance).doOnSuccess(
                        LoggedInUpdater(repository, 0)
                    )
                    // Runs the requests one after another.
                    val sources = Flowable.fromArray(
                        csrfToken,
                        webLogin,
                        viewModel.onboardRepository.fetchCsrfToken(),
                        viewModel.contactsInteractor.myContact
                    )
                    // concatMapSingle subscribes to each Single only after the previous one
                    // succeeds, in array order: CSRF token, web login, the second CSRF token, then
                    // the user's own contact. The 2 is the prefetch count of upstream items, and a
                    // failure at any step ends the chain with that error.
                    val concatenated = sources.concatMapSingle({ it }, 2)
                    // toList waits for all four results and emits them as one list in source
                    // order.
                    val collected = concatenated.toList()
                    // The list passes through AuthMapper mode 1 and then mode 2, and the final
                    // value is delivered on the view model's scheduler.
                    val mapped = collected.flatMap(AuthMapper(viewModel, 1)).flatMap(AuthMapper(viewModel, 2))
                        .observeOn(viewModel.scheduler)
                    val handled = mapped.doOnSuccess(LoginResultHandler(viewModel, userName))
                    // On success, a LoginResultHandler built with the user name runs; on any
                    // error, a separate LoginResultHandler built with the error callback receives
                    // the throwable.
                    val observer = handled.subscribe({ }, LoginResultHandler(viewModel, errorCallback))
                    disposables.add(observer)
                }
            }
            11 -> {
                val holder = target as AuthProviderViewHolder
                val authProvider = payload as AuthProvider
                // The provider is forwarded unchanged to the holder's listener.
                holder.listener.onAuthProviderSelected(authProvider)
            }
            12 -> {
                val holder = target as SearchAdapter.PageViewHolder
                val adapter = payload as SearchAdapter
                // The entity of the holder's current result is cast to Page; kind 13 does the same
                // with Community.
                val page = holder.result?.entity as Page
                adapter.pageClickListener.onPageClicked(page)
            }
            13 -> {
                val holder = target as SearchAdapter.CommunityViewHolder
                val adapter = payload as SearchAdapter
                val community = holder.result?.entity as Community
                adapter.communityClickListener.onCommunityClicked(community)
            }
            14 -> {
                val adapter = target as SearchFilterAdapter
                val holder = payload as SearchFilterAdapter.FilterViewHolder
                // adapterPosition is read at click time, so the toggled filter is the one at the
                // row's current position.
                val filter = adapter.searchFilters[holder.adapterPosition]
                filter.selected = !filter.selected
                val id = filter.id
                val all = FilterDefaultIds.ALL
                // ALL and NA are exclusive choices, and tapping either hands the list to
                // selectExclusive. Tapping any other filter refreshes only that row and then
                // deselects ALL and NA. For example, with ALL selected, tapping a topic filter
                // selects the topic and clears ALL.
                if (id == all.name || id == FilterDefaultIds.NA.name) {
                    adapter.selectExclusive(filter.id)
                } else {
                    adapter.notifyItemChanged(holder.adapterPosition)
                    SearchFilterAdapter.deselect(adapter, all.name)
                    SearchFilterAdapter.deselect(adapter, FilterDefaultIds.NA.name)
                }
            }
            15 -> {
                val adapter = target as SearchFilterChipAdapter
                val holder = payload as SearchFilterChipAdapter.ChipViewHolder
                val listener = adapter.listener
                // The chip adapter does not change selection itself; it passes the filter at the
                // row's current position to its listener.
                listener.onSearchFilterClicked(adapter.searchFilters[holder.adapterPosition])
            }
            16 -> {
                val holder = target as LanguageViewHolder
                val language = payload as LanguagesResponse
                holder.listener.onLanguageSelected(language)
            }
            17 -> {
                val button = target as MaterialButton
                val fragment = payload as PasswordFragment
                val context = button.context
                // Nothing is reset at this point. Only the positive button's ResetAppClickListener
                // acts on the fragment, while the negative button uses the shared
                // DismissClickListener instance.
                MaterialAlertDialogBuilder(context, R.style.Coyo_Theme_MaterialComponents_Light_Dialog_Alert_Destroying)
                    .setTitle(R.string.security_reset_app_confirmation_title)
                    .setMessage(R.string.security_reset_app_confirmation_subtitle)
                    .setPositiveButton(R.string.shared_reset, ResetAppClickListener(fragment))
                    .setNegativeButton(R.string.shared_cancel, DismissClickListener.INSTANCE)
                    .show()
            }
            18 -> {
                val holder = target as FilesAdapter.FileViewHolder
                val item = payload as FileDetails
                // openableFile converts the FileDetails into what the navigator's openFile takes.
                holder.navigator.openFile(openableFile(item))
            }
            19 -> {
                val teaserSlide = target as TeaserSlide
                val holder = payload as TeaserSlideViewHolder
                val url = teaserSlide.url
                // A slide without a URL does nothing when clicked. Otherwise its URL goes to
                // UrlUtils.resolve with the session's base URL, and the result is opened. Kind 20
                // follows the same rule with the holder's base URL.
                if (url != null) {
                    holder.linkHandler.openLink(UrlUtils.resolve(url, holder.session.baseUrl()))
                }
            }
            20 -> {
                val settings = target as WidgetSettings.ButtonWidgetSettings
                val holder = payload as ButtonWidgetViewHolder
                val url = settings.url
                if (url != null) {
                    holder.linkHandler.openLink(UrlUtils.resolve(url, holder.baseUrl))
                }
            }
            21 -> {
                val holder = target as ImageWidgetViewHolder
                val settings = payload as WidgetSettings.ImageWidgetSettings
                // Unlike kinds 19 and 20, the image widget link goes to the link handler as it is,
                // with no null check and no base URL.
                holder.linkHandler.openLink(settings.link)
            }
            22 -> {
                val settings = target as WidgetSettings.VideoWidgetSettings
                val holder = payload as VideoWidgetViewHolder
                val url = settings.url
                if (url != null) {
                    val navigator = holder.navigator
                    // UrlUtils.videoUrl turns the settings URL into the address for a VIEW intent
                    // started from the navigator's context. If starting fails, for example when no
                    // activity handles the intent, the error is logged and the click has no other
                    // effect.
                    val videoUrl = UrlUtils.videoUrl(url)
                    val urlIntent = Intent("android.intent.action.VIEW", Uri.parse(videoUrl))
                    try {
                        navigator.context.startActivity(urlIntent)
                    } catch (e: Exception) {
                        Timber.e("Could not be opened")
                    }
                }
            }
            23 -> {
                // Opening is delegated to AttachmentDocs, which also receives the clicked view.
                AttachmentDocs.openAttachment(target as AttachmentDocs, payload as Attachment, view)
            }
            24 -> {
                val attachment = target as Attachment
                val preview = payload as AttachmentWithPreview
                val url = attachment.url
                // An attachment without a URL is ignored; otherwise its URL and file name go to
                // the preview's image handler.
                if (url != null) {
                    preview.mOpenImageHandler.openImage(url, attachment.fileName)
                }
            }
            25 -> {
                val linkMessageClickedHandler = target as LinkMessageClickedHandler
                val linkPreview = payload as LinkPreviewResponse
                // Only the preview's url reaches the handler; kind 27 does the same for a video
                // preview.
                linkMessageClickedHandler.onLinkClicked(linkPreview.url)
            }
            26 -> {
                val linkPreviewRemovedCallback = target as LinkPreviewRemovedCallback
                val linkPreview = payload as LinkPreviewResponse
                // The callback receives the whole preview object, not only its URL.
                linkPreviewRemovedCallback.onLinkPreviewRemoved(linkPreview)
            }
            // Placing kind 29 before 27 has no effect, since when matches these constants by
            // value, not by position.
            29 -> (target as BaseTimelineFragment).navigator.openImages(payload as List<*>)
            27 -> {
                val linkMessageClickedHandler = target as LinkMessageClickedHandler
                val videoLinkPreview = payload as VideoPreviewResponse
                linkMessageClickedHandler.onLinkClicked(videoLinkPreview.url)
            }
            else -> {
                // Reached for kind 28, which the Context constructor sets, and for any other
                // unlisted kind; target must then be a Context.
                val header = payload as TimelineHeaderView
                // Walk the context wrappers up to the hosting activity.
                var context: Context? = target as Context
                var activity: FragmentActivity? = null
                // Example: a ContextThemeWrapper around the activity is checked first, and its
                // baseContext, the activity, is found on the second pass. A context that is
                // neither a FragmentActivity nor a ContextWrapper ends the loop with activity
                // still null.
                while (context != null) {
                    if (context is FragmentActivity) {
                        activity = context
                        break
                    }
                    context = (context as? ContextWrapper)?.baseContext
                }
                // Without a FragmentActivity there is no fragment manager, so the click does
                // nothing.
                if (activity != null) {
                    // Delete is offered only when the delete permission is true, with null
                    // permissions counting as false, and the item is neither a wiki nor a blog
                    // entry. So a blog post with delete permission still gets canDelete false.
                    val canDelete = header.item.permissions?.delete == true &&
                        header.item.type != TimelineItemType.WIKI &&
                        header.item.type != TimelineItemType.BLOG
                    val dialog = TimelineItemOptionsDialog()
                    val fragmentManager = activity.supportFragmentManager
                    // The dialog gets only the item id, wrapped in TimelineItemArgs, plus the
                    // header's callback for the chosen option.
                    dialog.open(fragmentManager, TimelineItemArgs(header.item.id), canDelete, header.callback)
                }
            }
        }
    }

    /**
     * Kotlin picks the overload at compile time from the argument types, so the two constructors
     * taking a LinkPreviewResponse (kinds 25 and 26) differ only by the type of their first
     * argument.
     */
    constructor(linkMessageClickedHandler: LinkMessageClickedHandler, linkPreview: LinkPreviewResponse) :
        this(25, linkMessageClickedHandler, linkPreview)

    constructor(linkMessageClickedHandler: LinkMessageClickedHandler, videoLinkPreview: VideoPreviewResponse) :
        this(27, linkMessageClickedHandler, videoLinkPreview)

    /**
     * Kind 28 has no branch of its own and is handled by the else branch.
     */
    constructor(context: Context, header: TimelineHeaderView) : this(28, context, header)

    constructor(linkPreviewRemovedCallback: LinkPreviewRemovedCallback, linkPreview: LinkPreviewResponse) :
        this(26, linkPreviewRemovedCallback, linkPreview)

    constructor(holder: ImageGridViewHolder, listImages: List<*>) : this(4, holder, listImages)

    constructor(holder: ArticleViewHolder, timelineItem: FeedRow.Item) : this(5, holder, timelineItem)

    constructor(holder: ImagesViewHolder, listImages: List<*>) : this(1, holder, listImages)

    constructor(fragment: BaseTimelineFragment, listImages: List<*>) : this(29, fragment, listImages)

    constructor(holder: DetailsViewHolder, timelineItem: FeedRow.Item) : this(2, holder, timelineItem)

    constructor(holder: CompactDetailsViewHolder, timelineItem: FeedRow.Item) : this(3, holder, timelineItem)

    constructor(holder: SearchAdapter.CommunityViewHolder, adapter: SearchAdapter) : this(13, holder, adapter)

    constructor(holder: SearchAdapter.PageViewHolder, adapter: SearchAdapter) : this(12, holder, adapter)

    /**
     * The constructors for kinds 19, 20, 22 and 24 take the data object first and the holder
     * second. In those kinds target is the data and payload the holder, the reverse of most holder
     * constructors.
     */
    constructor(attachment: Attachment, preview: AttachmentWithPreview) : this(24, attachment, preview)

    constructor(teaserSlide: TeaserSlide, holder: TeaserSlideViewHolder) : this(19, teaserSlide, holder)

    constructor(settings: WidgetSettings.ButtonWidgetSettings, holder: ButtonWidgetViewHolder) :
        this(20, settings, holder)

    constructor(settings: WidgetSettings.VideoWidgetSettings, holder: VideoWidgetViewHolder) :
        this(22, settings, holder)

    constructor(docs: AttachmentDocs, attachment: Attachment) : this(23, docs, attachment)

    constructor(button: MaterialButton, fragment: PasswordFragment) : this(17, button, fragment)

    constructor(holder: ContactViewHolder, row: ContactRow) : this(6, holder, row)

    /**
     * This takes the same holder type as kind 6; a UserProfile as second argument selects kind 7
     * instead.
     */
    constructor(holder: ContactViewHolder, profile: UserProfile) : this(7, holder, profile)

    constructor(fragment: ChangePasswordFragment, binding: FragmentChangePasswordBinding) :
        this(8, fragment, binding)

    constructor(fragment: BackendFragment, binding: FragmentBackendBinding) : this(9, fragment, binding)

    constructor(fragment: LoginFragment, binding: FragmentLoginBinding) : this(10, fragment, binding)

    constructor(holder: AuthProviderViewHolder, authProvider: AuthProvider) : this(11, holder, authProvider)

    /**
     * The item is nullable here, matching the null check in branch 0.
     */
    constructor(item: DataItem?, holder: ItemViewHolder) : this(0, item, holder)

    constructor(adapter: SearchFilterAdapter, holder: SearchFilterAdapter.FilterViewHolder) :
        this(14, adapter, holder)

    constructor(adapter: SearchFilterChipAdapter, holder: SearchFilterChipAdapter.ChipViewHolder) :
        this(15, adapter, holder)

    constructor(holder: LanguageViewHolder, language: LanguagesResponse) : this(16, holder, language)

    constructor(holder: FilesAdapter.FileViewHolder, item: FileDetails) : this(18, holder, item)

    constructor(holder: ImageWidgetViewHolder, settings: WidgetSettings.ImageWidgetSettings) :
        this(21, holder, settings)
}
