package com.quaranix.messenger.android.feature.contactlist.group

import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.contactlist.ContactClickListener
import app.contactselect.SelectableContactItem
import app.contactselect.SelectableContactViewHolder
import app.contactselect.SelectionListener
import app.feature.callbacks.ResultCallback
import com.quaranix.messenger.android.feature.contactlist.BaseContactsAdapter
import app.image.ImageLoader
import model.Contact
import model.ContactMessage
import org.jetbrains.anko.AnkoContext
import selection.SelectedItems

/**
 * The contact rows of the group member picker, each checked while its contact is selected; a tap
 * on a row hands its contact to [listener], and each change of the selection (through
 * ResultCallback) redraws its row, or every row once the selection is cleared.
 */
class SelectableContactsAdapter(
    private val selectedItems: SelectedItems<Contact>,
    private val listener: ContactClickListener,
    lifecycleOwner: LifecycleOwner,
    private val imageLoader: ImageLoader
) : BaseContactsAdapter<ContactMessage, SelectableContactViewHolder>(), SelectionListener {

    @JvmField
    val selectionListener: SelectionListener = this

    init {
        val changes = selectedItems.changes.subscribe(ResultCallback(this)::accept)
        lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) changes.dispose()
        })
    }

    fun onContactToggled(contact: Contact) {
        val position = items?.indexOfFirst { it.contact.id == contact.id } ?: -1
        if (position >= 0) notifyItemChanged(position)
    }

    override fun onSelectionChanged() = notifyDataSetChanged()

    override fun onSelectionCleared() = notifyDataSetChanged()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SelectableContactViewHolder(AnkoContext.create(parent.context, this), imageLoader)

    override fun onBindViewHolder(holder: SelectableContactViewHolder, position: Int) {
        val contact = items?.get(position)?.contact ?: return
        holder.bind(SelectableContactItem(contact, selectedItems.items.contains(contact)))
        holder.view.setOnClickListener { listener.onContactClicked(contact) }
    }
}
