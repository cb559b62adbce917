package app.view

import com.quaranix.messenger.android.io.model.AttachmentType

/** Helpers of the attachment views. */
object UiUtils {
    /** Whether a file of this type can be shown from its local copy (images and video frames). */
    @JvmStatic
    fun isPreviewable(type: AttachmentType?): Boolean = type == AttachmentType.IMAGE || type == AttachmentType.VIDEO
}
