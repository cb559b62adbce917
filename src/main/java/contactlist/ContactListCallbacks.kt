package contactlist

/** The listener of a selectable contact list's taps: the group member picker. */
typealias ContactListCallbacks = app.contactlist.ContactClickListener
