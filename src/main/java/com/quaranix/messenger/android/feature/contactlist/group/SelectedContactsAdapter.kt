/*
 * Shows a paged list of ListItem rows as MultiTypeViewHolder chips and forwards each chip's tap to
 * the owning BaseGroupContactsFragment. Rows are diffed by contact id, so a changed ListItem for
 * the same contact rebinds its chip rather than removing and inserting it.
 */
package com.quaranix.messenger.android.feature.contactlist.group

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import app.channel3.MultiTypeViewHolder
import app.contactselect.BaseGroupContactsFragment
import app.contactselect.ListItem
import app.image.ImageLoader
import org.jetbrains.anko.AnkoContext

/** The chips of the group member picker's selected contacts; a tap on a chip deselects its contact. */
class SelectedContactsAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val fragment: BaseGroupContactsFragment,
    private val imageLoader: ImageLoader
) : PagedListAdapter<ListItem, MultiTypeViewHolder>(SameContact) {

    /** The chips marked among the selected. */
    @JvmField
    val selection = mutableSetOf<ListItem>()

    /**
     * Every row is built the same way, whatever the viewType: an AnkoContext on the fragment plus
     * the shared image loader.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        MultiTypeViewHolder(AnkoContext.create(parent.context, fragment), imageLoader)

    override fun onBindViewHolder(holder: MultiTypeViewHolder, position: Int) {
        // A PagedList gives null for a placeholder whose page hasn't loaded; such a row is left
        // unbound.
        val item = getItem(position) ?: return
        holder.bind(item)
        // The listener is set again on each bind, so a recycled holder reports the contact it now
        // shows.
        holder.itemView.setOnClickListener { fragment.onContactClicked(item.contact) }
    }

    private object SameContact : DiffUtil.ItemCallback<ListItem>() {
        override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem) = oldItem.contact.id == newItem.contact.id
        override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem) = oldItem == newItem
    }
}
