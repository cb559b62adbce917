package recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import widgets.Widget

/** A row of a page's widget list: shows one widget. */
abstract class WidgetViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(widget: Widget, position: Int)
}
