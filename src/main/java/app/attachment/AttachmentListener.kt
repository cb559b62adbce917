package app.attachment

import com.quaranix.messenger.android.io.persistence.data.Attachment

/** Told when the attachments of a timeline item are to be opened. */
interface AttachmentListener {
    fun onAttachmentsSelected(items: List<Attachment>)
}
