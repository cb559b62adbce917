package observers

import android.view.View
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import app.contactselect.BaseGroupContactsFragment
import app.contactselect.ListItem
import attachmentlist.AttachmentListView
import com.quaranix.messenger.android.databinding.ViewDetailScreenToolbarBinding
import com.quaranix.messenger.android.io.persistence.data.Attachment

/** Observer that hands each value to its target, as the target's constructor selects. */
class ChangeObserver<T> private constructor(private val kind: Int, private val target: Any) : Observer<T> {

    /** The toolbar's title follows the value. */
    constructor(target: ViewDetailScreenToolbarBinding) : this(0, target)

    /** The list of attachments is shown whole, on each change. */
    constructor(target: AttachmentListView) : this(1, target)

    /**
     * The group member picker's selection: the chips of the selected contacts (or the hint when
     * there are none), and the next button through the fragment's updateSelection.
     */
    constructor(target: BaseGroupContactsFragment) : this(2, target)

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: T) {
        when (kind) {
            0 -> (target as ViewDetailScreenToolbarBinding).toolbarTitle.text = value as String?
            1 -> (target as AttachmentListView).showAttachments(value as List<Attachment>)
            2 -> {
                val items = value as PagedList<ListItem>? ?: return
                val fragment = target as BaseGroupContactsFragment
                fragment.selectedContactsAdapter.submitList(items)
                val screen = fragment.contactListLayout
                screen.selectedContactsListView.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
                screen.emptyTextView.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
                fragment.updateSelection(items)
            }
        }
    }
}
