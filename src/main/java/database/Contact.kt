package database

/** The contact the app keeps, under the name the widget flows use. */
typealias Contact = model.Contact
