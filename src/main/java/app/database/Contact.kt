package app.database

/** The contact and its list row, under the names the contact pick lists give them. */
typealias Contact = model.Contact
typealias ContactMessage = model.ContactMessage
