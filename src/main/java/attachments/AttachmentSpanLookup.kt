package attachments

import androidx.recyclerview.widget.GridLayoutManager
import com.quaranix.messenger.android.feature.channel.media.ChannelAttachmentsActivity

/** Media cells take one span of the attachment grid, other files the whole row. */
class AttachmentSpanLookup(private val activity: ChannelAttachmentsActivity) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int) = if (activity.adapter.isMedia(position)) 1 else SPAN_COUNT
}
