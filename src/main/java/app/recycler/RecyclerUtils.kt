package app.recycler

import androidx.recyclerview.widget.RecyclerView

object RecyclerUtils {
    /** Whether the list has been scrolled away from its top. */
    @JvmStatic
    fun hasScrolled(recyclerView: RecyclerView): Boolean = recyclerView.computeVerticalScrollOffset() > 0
}
