/*
 * Pairs a contact with its selection flag. stableId and key both use the contact id, so a row
 * keeps its identity when its selection changes.
 */
package app.contactselect

import app.database.Contact
import app.database.ContactMessage

data class SelectableContactItem(
       override val contact: Contact,
       val selected: Boolean
) : ContactMessage(contact) {

    override val stableId: Any
        get() = contact.id

    override val key: String
        get() = contact.id

}
