package o6

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A list row's holder that shows the item it is bound to. */
abstract class MessageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(item: MessageItem?)
}
