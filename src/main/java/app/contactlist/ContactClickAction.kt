/*
 * Click handler for a contact row that passes the bound ContactMessage's contact to the adapter's
 * listener, or does nothing when no item is bound.
 */
package app.contactlist

import com.quaranix.messenger.android.feature.contactlist.ContactsAdapter
import model.ContactMessage
import app.channel3.MultiTypeViewHolder

class ContactClickAction(private val viewHolder: MultiTypeViewHolder, private val adapter: ContactsAdapter) : () -> Unit {

    override fun invoke() {
        (viewHolder.boundItem as ContactMessage?)?.let { contactMessage ->
            adapter.listener.onContactClicked(contactMessage.contact)
        }
    }
}
