package app.contactselect

/** The contact lists' click listener, which the group member picker implements. */
typealias ContactClickListener = app.contactlist.ContactClickListener
