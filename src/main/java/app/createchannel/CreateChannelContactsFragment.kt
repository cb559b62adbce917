/*
 * Shows the contact picker for starting a channel. Tapping the group row opens the group member
 * screen, and tapping an internal contact asks the view model to create a one-to-one channel,
 * whose progress comes back through observed state. The adapter, view model and loading dialog
 * come from the fragment's Koin scope, and the first two are fetched lazily, so no lookup happens
 * before first use. The base ContactSearchFragment gets the view and list through the overridden
 * layout and adapter properties.
 */
package app.createchannel

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.chat.message.Contact
import app.chat.message.ContactMessage
import app.contactlist.ContactSearchFragment
import app.extensions.inflateView
import observers.ObserverCallback

import com.quaranix.messenger.android.feature.contactlist.BaseContactsAdapter
import com.quaranix.messenger.android.feature.createchannel.group.CreateGroupChannelActivity
import com.google.android.material.snackbar.Snackbar
import com.quaranix.messenger.android.views.CoyoLoadingDialog
import com.quaranix.cariweb.engage.android.R

import org.koin.core.qualifier.named

class CreateChannelContactsFragment : ContactSearchFragment() {

  companion object {
    const val FRAGMENT_FLAGS = 0
  }

  /**
   * Uses the same qualifier as ContactsModule, and is looked up once, on first access.
   */
  private val adapter: BaseContactsAdapter<ContactMessage, *> by lazy {
    scope.get<BaseContactsAdapter<ContactMessage, *>>(named("CreateChannelContactsAdapter"))
  }

  private val viewModel: CreateChannelViewModel by lazy {
    scope.get<CreateChannelViewModel>()
  }

  private val layout: CreateChannelView by lazy {
    CreateChannelView()
  }

  override val contactsAdapter: BaseContactsAdapter<ContactMessage, *>
    get() = adapter

  override val contactListLayout get() = layout

  override val isAnimationEnabled: Boolean = false

  /**
   * Not cached here: each call asks the scope, and a scoped definition gives the same dialog for
   * the life of this scope.
   */
  fun loadingDialog(): CoyoLoadingDialog = scope.get()

  /** The screen's views. */
  fun binding() = contactListLayout

  fun navigator() = navigator

  /**
   * State is observed only after the view exists, because viewLifecycleOwner is not available
   * before then.
   */
  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)

    // The observer is tied to this fragment's view, so updates stop once the view is destroyed.
    viewModel.state.observe(viewLifecycleOwner, ObserverCallback(this))
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return contactListLayout.inflateView(this)
  }

  /** The "Create group channel" row opens the group member picker. */
  override fun onCreateChannelClicked() {
    startActivity(Intent(requireContext(), CreateGroupChannelActivity::class.java))
  }

  override fun onContactClicked(contact: Contact) {
    // External contacts cannot be added: a long snackbar on the screen root says so, and no
    // channel is requested.
    if (contact.isExternal) {
      Snackbar.make(contactListLayout.root,
          contactListLayout.root.resources.getText(
              R.string.messaging_cant_add_external_members), Snackbar.LENGTH_LONG).show()
    } else {
      // The result arrives through state and is handled by ObserverCallback.
      viewModel.createSingleChannelFor(contact)
    }
  }
}
