package app.timeline

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import data.DataItem

/** A row of a data list; its click goes to [listener]. */
class ItemViewHolder(view: View, val listener: Listener) : RecyclerView.ViewHolder(view) {
    interface Listener {
        fun onItemClicked(item: DataItem)
    }
}
