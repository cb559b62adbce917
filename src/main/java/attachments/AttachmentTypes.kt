/*
 * Maps a file name to an attachment type by its extension, ignoring case.
 */
package attachments

import com.quaranix.messenger.android.io.model.AttachmentType

/** The kind of a file, told by its name's extension. */
object AttachmentTypes {
    /**
     * Takes the text after the last dot and lowercases it. "Report.PDF" gives PDF, "a.tar.gz"
     * gives OTHER (gz), and a name with no dot has an empty extension and gives OTHER.
     */
    fun detect(fileName: String): AttachmentType = when (fileName.substringAfterLast('.', "").lowercase()) {
        "jpg", "jpeg", "png", "gif", "bmp", "webp", "heic" -> AttachmentType.IMAGE
        "mp4", "mov", "avi", "mkv", "webm", "3gp" -> AttachmentType.VIDEO
        "pdf" -> AttachmentType.PDF
        "doc", "docx", "odt", "rtf" -> AttachmentType.WORD
        "xls", "xlsx", "ods", "csv" -> AttachmentType.EXCEL
        "ppt", "pptx", "odp" -> AttachmentType.POWERPOINT
        "txt", "md" -> AttachmentType.TEXT
        else -> AttachmentType.OTHER
    }
}
