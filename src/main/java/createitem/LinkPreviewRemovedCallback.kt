package createitem

import com.quaranix.messenger.android.io.model.LinkPreviewResponse

/** Removes a link preview from the post being written. */
interface LinkPreviewRemovedCallback {
    fun onLinkPreviewRemoved(linkPreview: LinkPreviewResponse)
}
