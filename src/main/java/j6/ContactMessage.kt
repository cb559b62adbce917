package j6

/** The list row of a contact. */
typealias ContactMessage = model.ContactMessage
