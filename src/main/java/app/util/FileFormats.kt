package app.util

import android.webkit.MimeTypeMap

/** Whether the format (a file extension) is an image format. */
fun isSupportedFormat(format: String): Boolean =
    MimeTypeMap.getSingleton().getMimeTypeFromExtension(format.lowercase())?.startsWith("image/") == true
