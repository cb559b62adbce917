package app.ui.callbacks

import androidx.recyclerview.widget.RecyclerView

/** Brings the news list back to its first item. */
object NewsScrollAction : (RecyclerView) -> Unit {
    override fun invoke(recyclerView: RecyclerView) = recyclerView.scrollToPosition(0)
}
