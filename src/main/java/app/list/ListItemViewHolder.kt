package app.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.contactselect.ListItem

/** The holder of one pick list row, which binds its item (null while the row is a placeholder). */
abstract class ListItemViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(item: ListItem?)
}
