package app.channel3

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws one header view above each row that needs one; the header of the first visible row stays
 * at the top while the list scrolls, unless the row says it is not sticky.
 */
abstract class StickyHeaderDecoration : RecyclerView.ItemDecoration() {

    abstract fun getHeaderView(): View

    abstract fun needsHeader(child: View, parent: RecyclerView): Boolean

    /** Fills the header view for [child]'s row before it is measured and drawn. */
    abstract fun bindHeader(child: View, parent: RecyclerView)

    open fun isSticky(child: View, parent: RecyclerView): Boolean = true

    protected fun getViewAdapterPosition(view: View): Int = (view.layoutParams as RecyclerView.LayoutParams).viewAdapterPosition

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.top = if (needsHeader(view, parent)) measuredHeader(view, parent).measuredHeight else 0
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val sticky = i == 0 && isSticky(child, parent)
            if (!sticky && !needsHeader(child, parent)) continue
            val header = measuredHeader(child, parent)
            val top = if (sticky) maxOf(0, child.top - header.measuredHeight) else child.top - header.measuredHeight
            canvas.save()
            canvas.translate(0f, top.toFloat())
            header.draw(canvas)
            canvas.restore()
        }
    }

    private fun measuredHeader(child: View, parent: RecyclerView): View {
        bindHeader(child, parent)
        return getHeaderView().apply {
            measure(View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            layout(0, 0, measuredWidth, measuredHeight)
        }
    }
}
