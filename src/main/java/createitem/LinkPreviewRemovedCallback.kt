package createitem

import com.quaranix.messenger.android.io.model.LinkPreviewResponse

/** Removes a link preview from the post being written. */
interface LinkPreviewRemovedCallback {
    fun onLinkPreviewRemoved(linkPreview: LinkPreviewResponse)
}

/** Where link previews can't be removed (a post's details): a removal does nothing. */
object NoOpLinkPreviewHandler : LinkPreviewRemovedCallback {
    override fun onLinkPreviewRemoved(linkPreview: LinkPreviewResponse) {}
}
