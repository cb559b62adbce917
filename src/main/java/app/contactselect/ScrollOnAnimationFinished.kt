package app.contactselect

import androidx.recyclerview.widget.RecyclerView

class ScrollOnAnimationFinished(
    private val fragment: BaseGroupContactsFragment,
    private val position: Int
) : (RecyclerView) -> Unit {

    override fun invoke(view: RecyclerView) {
        // The scroll is skipped while selectedContactsAdapter.i() returns zero or less.
        if (fragment.selectedContactsAdapter.i() > 0) {
            view.p0(position)
        }
    }
}
