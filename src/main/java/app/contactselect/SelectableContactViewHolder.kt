/*
 * Holds one ContactListItemView in the list. bind casts the item, remembers it in item, and copies
 * its contact and selected flag into the row.
 */
package app.contactselect

import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import app.contactselect.ListItem
import app.list.ListItemViewHolder
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.custom.ankoView

class SelectableContactViewHolder(context: AnkoContext<out RecyclerView.Adapter<out RecyclerView.ViewHolder>>, imageLoader: ImageLoader) :
        ListItemViewHolder(context.ankoView({ ContactListItemView(it, imageLoader) }, 0) {}) {

    var item: SelectableContactItem? = null

    override fun bind(item: ListItem?) {
        // A null item passes the cast and leaves the row as it was. A non-null item of any other
        // type throws ClassCastException.
        item as SelectableContactItem?
        this.item = item

        if (item != null) {
            (view as ContactListItemView).let { view ->
                view.contact = item.contact
                // The checked state is set only here, because the checkbox itself ignores taps.
                view.checkBox.isChecked = item.selected
            }
        }
    }
}
