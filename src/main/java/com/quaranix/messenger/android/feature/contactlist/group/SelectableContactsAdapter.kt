package com.quaranix.messenger.android.feature.contactlist.group

import app.contactselect.SelectionListener
import model.Contact

/** The contacts that can be picked: a tap picks or unpicks one, and [selectionListener] is told. */
class SelectableContactsAdapter(@JvmField val selectionListener: SelectionListener) {
    @JvmField
    val selected = LinkedHashSet<Contact>()

    fun onContactToggled(contact: Contact) {
        if (!selected.remove(contact)) selected.add(contact)
        selectionListener.onSelectionChanged()
    }
}
