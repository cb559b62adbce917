package app.core

import android.net.Uri
import android.webkit.MimeTypeMap

/** The MIME type of the file the URI names, from its extension; null when unknown. */
fun Uri.mimeType(): String? =
    MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(toString()).lowercase())
