/*
 * Builds an https preview URL on the stored domain with optional type and format query parameters.
 */
package app.core

import android.net.Uri
import app.chat.message.SharedPrefsStorage
import app.data.PreviewManager
import app.util.isSupportedFormat

internal class PreviewUrlBuilder constructor(
    private val sharedPrefsStorage: SharedPrefsStorage,
    private val previewManager: PreviewManager,
) {

    fun buildPreviewUrl(
        path: String,
        entityId: String? = null,
        imageType: String? = "L",
    ): String {
        // Takes the first format for the entity that isSupportedFormat accepts, else empty, which
        // leaves out the format parameter.
        val format = if (null != entityId) {
            previewManager
                .formatsFor(entityId)
                .firstOrNull { isSupportedFormat(it) }
                ?: ""
        } else {
            ""
        }
        return Uri
            .parse("https://${sharedPrefsStorage.getDomain()}$path")
            .buildUpon()
            .apply {
                if (null != imageType) appendQueryParameter("type", imageType)
            }
            .apply {
                if (!format.isBlank()) appendQueryParameter("format", format)
            }
            .build()
            .toString()
    }
}
