/*
 * Base fragment for picking group members. It opens a Koin scope tied to this class, takes its
 * list adapter from that scope, and shows the screen held by one CreateChannelScreen. A click
 * toggles the contact in selectionViewModel.selectedContacts and pushes Added or Removed on its
 * changes stream. The paged selection LiveData is observed from onCreate through ChangeObserver,
 * and updateSelection shows the next button only for a non-empty list. Subclasses supply the view
 * model, the chip adapter and the layout manager.
 */
package app.contactselect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.feature.contactlist.BaseContactsAdapter
import com.quaranix.messenger.android.feature.contactlist.group.SelectedContactsAdapter
import com.google.android.material.snackbar.Snackbar
import app.contactlist.ContactClickListener
import app.contactlist.ContactSearchFragment
import contacts.Contact
import contacts.ContactMessage
import observers.ChangeObserver
import selection.SelectionChange
import ui.ActivityScopes
import contacts.key.TypeKey
import org.koin.core.scope.Scope
import org.koin.core.component.getScopeId
import scope.android.ScopeActivity

abstract class BaseGroupContactsFragment : ContactSearchFragment(),
    ContactClickListener {

    /**
     * Built once on first use. contactListLayout, binding() and selectedMembersView() all return
     * this same instance.
     */
    private val stateHolder: CreateChannelScreen by lazy { CreateChannelScreen() }
    override val contactsAdapter: BaseContactsAdapter<ContactMessage, *> by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // First access also creates scope. The cast relies on the group module serving a
        // SelectableContactsAdapter for BaseContactsAdapter.
        scope.get(BaseContactsAdapter::class, null, null) as BaseContactsAdapter<ContactMessage, *>
    }
    override val contactListLayout: CreateChannelScreen
        get() = stateHolder

    /**
     * The group module's definitions are declared for this class's scope, so each subclass opens
     * that one, linked to its activity's as every fragment's is.
     */
    override val scope: Scope by lazy {
        // The qualifier names the base class, not the subclass. Because TypeKey compares by class,
        // it matches the qualifier that contactsModule registers.
        getKoin().createScope(getScopeId(), TypeKey(BaseGroupContactsFragment::class), this).also { newScope ->
            (activity as? ScopeActivity)?.let { newScope.linkTo(it.scope) }
        }
    }

    abstract val selectionViewModel: ContactSelectionViewModel
    abstract val selectedContactsAdapter: SelectedContactsAdapter
    abstract val selectedContactsLayoutManager: LinearLayoutManager

    /** The screen's views. */
    fun binding() = contactListLayout

    /** The chips of the selected contacts. */
    fun contactsAdapter() = selectedContactsAdapter

    fun selectedMembersView() = contactListLayout

    /**
     * Elements that are not ListItem are dropped before the check, so a list holding only other
     * types hides the next button.
     */
    fun updateSelectionState(selectedContacts: List<*>) = updateSelection(selectedContacts.filterIsInstance<ListItem>())

    /** Goes on with the selected contacts. */
    abstract fun onNextClicked()

    /** The toolbar's back arrow: back as the device's back button does it. */
    open fun onNavigationBack() {
        requireActivity().onBackPressed()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        selectionViewModel.selectedContactsState.observe(
            this@BaseGroupContactsFragment,
            ChangeObserver(this@BaseGroupContactsFragment)
        )
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        // The inflater, container and saved state go unused; the view comes from the layout
        // holder.
        return ActivityScopes.createView(contactListLayout, this)
    }

    /**
     * An empty selection calls nextButton.hide(). Any non-empty selection calls show()
     * instead.
     */
    fun updateSelection(selectedContacts: List<ListItem>) {
        if (selectedContacts.isEmpty()) {
            contactListLayout.nextButton.hide()
        } else {
            contactListLayout.nextButton.show()
        }
    }

    override fun onContactClicked(contact: Contact) {
        // External contacts may only be deselected, not added
        if (contact.isExternal && !selectionViewModel.selectedContacts.items.contains(
                contact
            )
        ) {
            val view = contactListLayout.root
            Snackbar.make(
                view, view.resources.getText(
                    R.string.messaging_cant_add_external_members
                ), Snackbar.LENGTH_LONG
            ).show()
            return
        }
        val selection = selectionViewModel.selectedContacts
        // contains and the add or remove run under one lock on items, and a change is sent only
        // when the call reports that the list changed. Clicking a selected contact sends Removed,
        // and clicking it again sends Added.
        synchronized(selection.items) {
            if (selection.items.contains(contact)) {
                if (selection.items.remove(contact)) {
                    selection.changes.onNext(SelectionChange.Removed(contact))
                }
            } else if (selection.items.add(contact)) {
                selection.changes.onNext(SelectionChange.Added(contact))
            }
        }
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
