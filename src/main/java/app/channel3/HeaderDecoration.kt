package app.channel3

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A header view above every row, as a separator. */
abstract class HeaderDecoration : StickyHeaderDecoration() {

    abstract fun headerView(): View

    override fun getHeaderView(): View = headerView()

    override fun needsHeader(child: View, parent: RecyclerView): Boolean = true
}
