package app.channel2

/**
 * The user's contacts, the user's own among them.
 */
class ContactsInteractor
