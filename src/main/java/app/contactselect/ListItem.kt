package app.contactselect

import app.database.Contact

/** One contact of a pick list: a selected contact's chip, or (as its row) a selectable contact. */
open class ListItem(open val contact: Contact) : app.list.MessageItem<String>() {
    override fun key() = contact.id
    override fun equals(other: Any?) = other is ListItem && other.javaClass == javaClass && other.contact == contact
    override fun hashCode() = contact.hashCode()
}

/** The paged item of the selection. */
typealias ContactSelectionItem = ListItem
