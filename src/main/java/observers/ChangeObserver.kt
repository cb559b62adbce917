package observers

import android.view.View
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import app.contactselect.BaseGroupContactsFragment
import app.contactselect.ListItem

/**
 * Shows the group member picker's selection: the chips of the selected contacts (or the hint when
 * there are none), and the next button through the fragment's updateSelection.
 */
class ChangeObserver(private val fragment: BaseGroupContactsFragment) : Observer<PagedList<ListItem>> {

    override fun onChanged(selection: PagedList<ListItem>?) {
        val items = selection ?: return
        fragment.selectedContactsAdapter.submitList(items)
        val screen = fragment.contactListLayout
        screen.selectedContactsListView.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
        screen.emptyTextView.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        fragment.updateSelection(items)
    }
}
