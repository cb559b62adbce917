package com.quaranix.messenger.android.feature.contactlist.group

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.contactselect.BaseGroupContactsFragment
import app.contactselect.ContactChipView
import app.contactselect.ListItem
import itemviews.ItemViewHelper

/** The chips of the group member picker's selected contacts; a tap on a chip deselects its contact. */
class SelectedContactsAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val fragment: BaseGroupContactsFragment,
    private val imageLoader: ItemViewHelper
) : PagedListAdapter<ListItem, SelectedContactsAdapter.ChipViewHolder>(SameContact) {

    class ChipViewHolder(val chip: ContactChipView) : RecyclerView.ViewHolder(chip)

    /** The chips marked among the selected. */
    @JvmField
    val selection = mutableSetOf<ListItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ChipViewHolder(ContactChipView(parent.context, imageLoader))

    override fun onBindViewHolder(holder: ChipViewHolder, position: Int) {
        val item = getItem(position) ?: return
        holder.chip.contact = item.contact
        holder.chip.setOnClickListener { fragment.onContactClicked(item.contact) }
    }

    private object SameContact : DiffUtil.ItemCallback<ListItem>() {
        override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem) = oldItem.contact.id == newItem.contact.id
        override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem) = oldItem == newItem
    }
}
