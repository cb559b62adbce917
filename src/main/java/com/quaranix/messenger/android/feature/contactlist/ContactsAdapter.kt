package com.quaranix.messenger.android.feature.contactlist

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.contactlist.ContactClickListener
import app.contactlist.ContactListItemView
import app.image.ImageLoader
import model.ContactMessage

/** The rows of a contact list; a tap on a row hands its contact to [listener]. */
class ContactsAdapter(
    val listener: ContactClickListener,
    private val activity: FragmentActivity,
    private val imageLoader: ImageLoader
) : BaseContactsAdapter<ContactMessage, ContactsAdapter.ContactViewHolder>() {

    class ContactViewHolder(val view: ContactListItemView) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ContactViewHolder(ContactListItemView(activity, imageLoader))

    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
        val contact = items?.get(position)?.contact ?: return
        holder.view.contact = contact
        holder.view.setOnClickListener { listener.onContactClicked(contact) }
    }
}
