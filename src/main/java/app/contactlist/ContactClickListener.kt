package app.contactlist

import model.Contact

interface ContactClickListener {
    fun onContactClicked(contact: Contact)
}
