/*
 * Maps each attachment type to the drawable used as its file icon. Because the when is an
 * expression with no else branch, it must cover every AttachmentType value, so adding a value
 * breaks compilation until it gets an icon.
 */
package fileicons

import androidx.annotation.DrawableRes
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.io.model.AttachmentType

/** The icon shown for a file of the [type]. */
@DrawableRes
fun iconFor(type: AttachmentType): Int = when (type) {
    AttachmentType.IMAGE -> R.drawable.ic_file_image
    AttachmentType.VIDEO -> R.drawable.ic_file_video
    AttachmentType.PDF -> R.drawable.ic_file_pdf
    AttachmentType.WORD -> R.drawable.ic_file_word
    AttachmentType.EXCEL -> R.drawable.ic_file_excel
    AttachmentType.POWERPOINT -> R.drawable.ic_file_powerpoint
    AttachmentType.TEXT -> R.drawable.ic_file_text
    AttachmentType.OTHER -> R.drawable.ic_file_other
}
