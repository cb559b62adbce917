package model

/** A contact as its info row shows it. */
class ContactInfo(val contact: Contact)

/** The list row of a contact's info. */
class ContactInfoItem(val info: ContactInfo)

/** The list row of a contact in a contact search or pick list, known by the contact's id. */
open class ContactMessage(override val contact: Contact) : app.contactselect.ListItem(contact) {
    open val stableId: Any get() = contact.id
    open val key: String get() = contact.id
    fun contact() = contact
}
