package com.quaranix.messenger.android.feature.channel

import androidx.recyclerview.widget.RecyclerView
import android.graphics.drawable.Drawable
import app.channel3.TaskRunnable
import app.error.ErrorHandler
import app.files.PreviewManager
import app.image.ImageLoader
import app.timeline.ClickDispatcher
import app.view.AttachmentView
import com.bumptech.glide.request.target.Target
import com.quaranix.messenger.android.io.model.receive.PreviewStatus
import com.quaranix.messenger.android.io.persistence.data.Attachment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel

/** A channel message's attachment with its preview; it follows the preview's status until it is made. */
class AttachmentWithPreviewMessageViewHolder(
    @JvmField val attachmentView: AttachmentView,
    @JvmField val channelId: String,
    @JvmField val previewProvider: PreviewManager,
    @JvmField val errorHandler: ErrorHandler,
) : RecyclerView.ViewHolder(attachmentView), CoroutineScope {

    override val coroutineContext = Dispatchers.Main + SupervisorJob()

    /** The preview's status updates; closed once it succeeded or failed. */
    @JvmField val statusChannel = Channel<PreviewStatus>(Channel.UNLIMITED)

    /** The attachment's view, under the name the preview's loading reads it with. */
    @JvmField val view: AttachmentView = attachmentView

    @JvmField val imageLoader = ImageLoader()

    /** The preview's load into the view, the last one started. */
    @JvmField var previewTarget: Target<Drawable>? = null

    /** Shows the attachment: its name and its preview; a tap opens the image (ClickDispatcher kind 24). */
    fun bind(attachment: Attachment) {
        attachmentView.attachmentInfo.text = attachment.displayName ?: attachment.name
        attachmentView.setOnClickListener(ClickDispatcher(attachment, attachmentView))
        loadPreview(attachment)
    }

    /** Loads the attachment's preview (TaskRunnable kind 0): its local file, else its address on the server. */
    fun loadPreview(attachment: Attachment) {
        view.post(TaskRunnable(this, attachment))
    }
}
