package app.model

/** The list row of a contact, as the contact search names it. */
typealias ContactMessage = model.ContactMessage
