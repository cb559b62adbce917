package app.attachments

import android.net.Uri
import com.quaranix.messenger.android.feature.home.timeline.createitem.CreateTimelineItemViewModel

object ContentAttacher {
    /** Adds the content at uri to the post's attachments. */
    @JvmStatic
    fun attach(viewModel: CreateTimelineItemViewModel, uri: Uri) {
        viewModel.attachments.value = viewModel.attachments.value.orEmpty() + uri
    }
}
