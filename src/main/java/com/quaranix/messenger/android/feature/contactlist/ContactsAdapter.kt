/*
 * Shows the contacts last passed to swapAll. Each row is inflated from adapter_item_contact and
 * bound by MultiTypeViewHolder. A tap runs ContactClickAction with that row's holder and this
 * adapter.
 */
package com.quaranix.messenger.android.feature.contactlist

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.channel3.MultiTypeViewHolder
import app.contactlist.ContactClickAction
import app.contactlist.ContactClickListener
import app.image.ImageLoader
import com.quaranix.cariweb.engage.android.R
import model.ContactMessage

/** The rows of a contact list; a tap on a row hands its contact to [listener]. */
class ContactsAdapter(
    val listener: ContactClickListener,
    private val activity: FragmentActivity,
    private val imageLoader: ImageLoader
) : BaseContactsAdapter<ContactMessage, MultiTypeViewHolder>() {

    /**
     * The click listener is set once per holder when it is created, so it stays in place as the
     * holder is recycled for other positions.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        MultiTypeViewHolder(activity.layoutInflater.inflate(R.layout.adapter_item_contact, parent, false), imageLoader).also { holder ->
            holder.itemView.setOnClickListener { ContactClickAction(holder, this)() }
        }

    /**
     * While items is null, getItemCount is 0, so no row is bound.
     */
    override fun onBindViewHolder(holder: MultiTypeViewHolder, position: Int) = holder.bind(items?.get(position))
}
