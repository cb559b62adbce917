package attachmentlist

import com.quaranix.messenger.android.io.persistence.data.Attachment

/** A screen that lists a channel's attachments. */
interface AttachmentListView {
    fun showAttachments(list: List<Attachment>)
}
