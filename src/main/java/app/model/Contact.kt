package app.model

/**
 * A user of the instance, known by its id.
 */
class Contact(val id: String?)
