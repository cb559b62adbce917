package app.attachments.dao

/**
 * The app database's contact dao.
 */
abstract class ContactDao {
    /** No contact table is kept yet, so no contact is found. */
    open fun getContact(userId: String): model.Contact? = null
}
