/*
 * Draws one shared SeparatorView as a non-sticky list header and clears its text on each bind.
 */
package app.contactlist

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.channel3.HeaderDecoration

class SeparatorDecoration(context: Context) : HeaderDecoration() {

    /**
     * This single instance is reused for every header drawn.
     */
    private val separatorView = SeparatorView(context)

    override fun headerView(): View = separatorView

    override fun isSticky(child: View, parent: RecyclerView): Boolean = false

    override fun bindHeader(child: View, parent: RecyclerView) {
        separatorView.setText("")
    }
}
