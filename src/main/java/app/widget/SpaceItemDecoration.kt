package app.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Spaces a vertical list's cards [space] px apart; with [includeEdge], also above the first and below the last. */
class SpaceItemDecoration(private val space: Int, private val includeEdge: Boolean = false) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        outRect.top = if (position > 0 || includeEdge) space else 0
        outRect.bottom = if (includeEdge && position == state.itemCount - 1) space else 0
    }
}
