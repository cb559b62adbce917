package linkpreview

import com.quaranix.messenger.android.io.model.LinkPreviewResponse

/** Fetches the preview of a link written into a post. */
interface LinkPreviewProviderApi {
    /** The preview of url, or null when the server has none for it. */
    suspend fun linkPreview(url: String): LinkPreviewResponse?
}
