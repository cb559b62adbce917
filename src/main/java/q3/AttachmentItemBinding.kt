/*
 * Inflates attachment_item and finds its AttachmentDocs view once, at construction; the private
 * constructor leaves inflate as the only way to build one.
 */
package q3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.databinding.LayoutBinding
import com.quaranix.messenger.android.views.AttachmentDocs

/** Binding of attachment_item: one attachment document. */
class AttachmentItemBinding private constructor(root: View) : LayoutBinding(root) {

    val attachmentDocs: AttachmentDocs = root.findViewById(R.id.attachmentDocs)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AttachmentItemBinding {
            val view = inflater.inflate(R.layout.attachment_item, parent, false)
            // Inflating with false and then adding by hand means the returned root is always the
            // item itself; a null parent adds nothing.
            if (attachToParent) parent?.addView(view)
            return AttachmentItemBinding(view)
        }
    }
}
