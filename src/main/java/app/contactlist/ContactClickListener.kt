package app.contactlist

import app.model.Contact

interface ContactClickListener {
    fun onContactClicked(contact: Contact)
}
