package contacts

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import model.Contact

/** A contact row of a list. */
class ContactRow(val contact: Contact)

/** Takes the contact picked in a list. */
interface ContactSelectedListener {
    fun onContactSelected(contact: Contact)
}

class ContactViewHolder(view: View, val listener: ContactSelectedListener) : RecyclerView.ViewHolder(view)
