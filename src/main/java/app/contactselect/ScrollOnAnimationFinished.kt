package app.contactselect

import androidx.recyclerview.widget.RecyclerView

class ScrollOnAnimationFinished(
    private val fragment: BaseGroupContactsFragment,
    private val position: Int
) : (RecyclerView) -> Unit {

    override fun invoke(view: RecyclerView) {
        // The scroll is skipped while selectedContactsAdapter.itemCount is zero or less.
        if (fragment.selectedContactsAdapter.itemCount > 0) {
            view.scrollToPosition(position)
        }
    }
}
