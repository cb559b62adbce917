package app.views

import androidx.recyclerview.widget.RecyclerView

object ViewExtensions {
    /** Runs the action on the list once its new items are laid out. */
    @JvmStatic
    fun scrollWith(recyclerView: RecyclerView, action: (RecyclerView) -> Unit) {
        recyclerView.post { action(recyclerView) }
    }
}
