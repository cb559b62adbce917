package app.contactlist

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.channel3.StickyHeaderDecoration
import app.model.ContactMessage
import com.quaranix.messenger.android.feature.contactlist.BaseContactsAdapter

class ContactsHeaderDecoration(context: Context, private val contactsAdapter: BaseContactsAdapter<ContactMessage, *>) : StickyHeaderDecoration() {

    private val headerView: SeparatorView = SeparatorView(context)

    override fun bindHeader(child: View, parent: RecyclerView) {
        val position = getViewAdapterPosition(child)

        // A negative position has no item to read, so the previous header text stays.
        if (position < 0) return

        // the upper-cased first char of the sort name of the contact at the child's position
        val firstChar = contactsAdapter.items?.get(position)?.contact?.sortName?.firstOrNull()?.uppercaseChar()?.toString()
                .orEmpty()
        headerView.text = firstChar
    }

    override fun getHeaderView(): View = headerView

    override fun needsHeader(child: View, parent: RecyclerView): Boolean {
        val position = getViewAdapterPosition(child)

        if (position < 0) return false

        // always show a header on the first position
        if (position == 0) return true

        // get the last contact for position n - 1
        val lastContact = contactsAdapter.items?.get(position - 1)
        // get the contact for this adapter position
        val contact = contactsAdapter.items?.get(position)

        if (lastContact == null || contact == null) {
            // without both contacts no header is drawn
            return false
        }

        val lastSortName = lastContact.contact.sortName
        val currentSortName = contact.contact.sortName
        // A previous "Anna" and current "adam" give no header, while a previous "Anna" and current
        // "Bert" give one. A null current name after a non-empty one never gets a header, because
        // startsWith("") is true.
        return if (lastSortName == null && currentSortName == null) {
            // if the sort names are null, the contacts are equal. we don't need a header
            false
        } else {
            // if the last sort name is empty, or the first char of the last contact is different
            // from the current contact, draw a separation header
            lastSortName.isNullOrEmpty() || !lastSortName.startsWith(currentSortName?.firstOrNull()?.toString().orEmpty(), ignoreCase = true)
        }
    }

}
