package app.contactselect

import app.database.Contact

/** One selected contact, as the chip strip of the group member picker shows it. */
data class ListItem(val contact: Contact)

/** The paged item of the selection. */
typealias ContactSelectionItem = ListItem

fun mapToUiItem(contact: Contact): ContactSelectionItem = ListItem(contact)
