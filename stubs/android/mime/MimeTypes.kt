// Stand-in for the media library's MimeTypes (not served), with the member the app calls.
package mime

object MimeTypes {
    /** Whether [mimeType] is of the top-level type image. */
    fun isImage(mimeType: String?): Boolean = mimeType?.substringBefore('/') == "image"
}
