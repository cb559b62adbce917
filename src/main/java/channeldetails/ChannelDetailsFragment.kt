/*
 * Reuses the contact search screen for a group channel. It supplies the adapter and the list
 * layout that ContactSearchFragment reads through its overrides, inflates that layout, and sends
 * the view model's actions to ObserverCallback. Adding a tapped contact and renaming both go to
 * GroupChannelEditViewModel, with the channel id read from the activity's intent at each call. A
 * toolbar item opens a dialog for the new name.
 */
package channeldetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import app.channel.GroupChannelEditViewModel
import app.contactlist.ContactSearchFragment
import app.contactlist.ContactsListUi
import app.extensions.inflateView
import app.image.ImageLoader
import app.model.ContactMessage
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.feature.contactlist.BaseContactsAdapter
import com.quaranix.messenger.android.feature.contactlist.ContactsAdapter
import com.quaranix.messenger.android.views.CoyoLoadingDialog
import model.Contact
import observers.ObserverCallback
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.lang.ref.WeakReference

/**
 * The contact search of a group channel's members screen: a tapped contact is added to the
 * channel named by the activity's "channelId" extra; the toolbar renames the channel.
 */
class ChannelDetailsFragment : ContactSearchFragment() {

    /**
     * Lazy, so requireActivity is only called after the fragment is attached, when the adapter is
     * first read.
     */
    private val adapter: BaseContactsAdapter<ContactMessage, *> by lazy { ContactsAdapter(this, requireActivity(), get<ImageLoader>()) }

    private val layout by lazy { ContactsListUi<ContactSearchFragment>() }

    /**
     * Made on first use and kept for the fragment's life. loadingDialog() hands out this same
     * instance.
     */
    private val loadingDialog by lazy { CoyoLoadingDialog(requireActivity(), WeakReference(requireActivity())) }

    val viewModel: GroupChannelEditViewModel by viewModel()

    /**
     * The superclass reads the adapter and the layout through these overrides, so both come from
     * the lazy fields above.
     */
    override val contactsAdapter get() = adapter

    override val contactListLayout get() = layout

    fun loadingDialog() = loadingDialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        contactListLayout.inflateView(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observed with the fragment as lifecycle owner in onCreate, so the observer stays until
        // the fragment is destroyed, not just until its view is.
        viewModel.actions.observe(this, ObserverCallback(this))
    }

    /**
     * Read again at each use. A missing extra gives "", which is passed on unchanged.
     */
    private val channelId get() = requireActivity().intent.getStringExtra("channelId").orEmpty()

    /** The toolbar offers to rename the group. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The menu item is added in code each time the view is created. A click runs the rename
        // dialog and returns true to mark the click as handled.
        layout.getToolbar().toolbar.menu.add(Menu.NONE, R.id.channel_rename, Menu.NONE, R.string.messaging_rename_group)
            .setOnMenuItemClickListener { rename(); true }
    }

    /** Asks for the group's new name. */
    private fun rename() {
        val name = EditText(requireContext())
        // The text is read only when OK is tapped, so an empty field renames the group to "".
        // Cancel just closes the dialog.
        MaterialAlertDialogBuilder(requireContext()).setTitle(R.string.messaging_rename_group).setView(name)
            .setPositiveButton(R.string.shared_ok) { _, _ -> viewModel.rename(channelId, name.text.toString()) }
            .setNegativeButton(R.string.shared_cancel, null)
            .show()
    }

    override fun onContactClicked(contact: Contact) {
        // Each tap asks to add the contact. Tapping the same contact twice sends two requests.
        viewModel.addMember(channelId, contact)
    }
}
