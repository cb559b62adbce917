package contacts

/** The contact and its list row, under the names the group member picker gives them. */
typealias Contact = model.Contact
typealias ContactMessage = model.ContactMessage
