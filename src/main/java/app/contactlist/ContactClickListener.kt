package app.contactlist

import model.Contact

interface ContactClickListener {
    fun onContactClicked(contact: Contact)
}

/** The contact row, under the name the selectable row builds it by. */
typealias ContactView = ContactListItemView
