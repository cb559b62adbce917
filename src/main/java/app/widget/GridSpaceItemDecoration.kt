package app.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces a list's or grid's items [horizontal] px apart side by side and [vertical] px apart from row to
 * row; with [includeEdge], the same space also runs around the outside.
 */
class GridSpaceItemDecoration(private val horizontal: Int, private val vertical: Int, private val includeEdge: Boolean = false) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val spans = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val column = position % spans
        if (includeEdge) {
            outRect.left = horizontal - column * horizontal / spans
            outRect.right = (column + 1) * horizontal / spans
            outRect.top = if (position < spans) vertical else 0
            outRect.bottom = vertical
        } else {
            outRect.left = column * horizontal / spans
            outRect.right = horizontal - (column + 1) * horizontal / spans
            outRect.top = if (position < spans) 0 else vertical
        }
    }
}
