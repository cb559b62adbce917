/*
 * Holds the member selection, seeded with the initial contacts, along with the paged LiveData that
 * the provider derives from that same selection.
 */
package app.contactselect

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.paging.PagedList
import app.channel2.ChannelsRepository
import contacts.Contact
import selection.SelectedItems

class ContactSelectionViewModel(
    initialContacts: List<Contact>,
    selectedContactsFactory: ContactsPagedListProvider,
    channelsRepository: ChannelsRepository
) : ViewModel() {

    /**
     * Copies the contacts into a new mutable list, so later selection changes leave the caller's
     * list untouched.
     */
    val selectedContacts: SelectedItems<Contact> = SelectedItems(mutableListOf(*initialContacts.toTypedArray()))

    val selectedContactsState: LiveData<PagedList<ListItem>> = selectedContactsFactory.getPagedContacts(selectedContacts)

}
