package observers

import androidx.lifecycle.Observer
import app.contactselect.BaseGroupContactsFragment
import attachmentlist.AttachmentListView
import com.quaranix.messenger.android.databinding.ViewDetailScreenToolbarBinding
import com.quaranix.messenger.android.io.persistence.data.Attachment

/** Observer that hands each value to its target, as the target's constructor selects. */
class ChangeObserver<T> private constructor(private val kind: Int, private val target: Any) : Observer<T> {

    /** The toolbar's title follows the value. */
    constructor(target: ViewDetailScreenToolbarBinding) : this(0, target)

    /** The list of attachments is shown whole, on each change. */
    constructor(target: AttachmentListView) : this(1, target)

    /** The group member picker's selection, shown as ObserverCallback's kind for that fragment shows it. */
    constructor(target: BaseGroupContactsFragment) : this(2, ObserverCallback(target))

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: T) {
        when (kind) {
            0 -> (target as ViewDetailScreenToolbarBinding).toolbarTitle.text = value as String?
            1 -> (target as AttachmentListView).showAttachments(value as List<Attachment>)
            2 -> (target as ObserverCallback).onChanged(value)
        }
    }
}
