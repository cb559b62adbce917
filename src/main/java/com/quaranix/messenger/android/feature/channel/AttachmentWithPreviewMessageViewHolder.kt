package com.quaranix.messenger.android.feature.channel

import androidx.recyclerview.widget.RecyclerView
import app.channel3.ImagePreviewLoadingListener
import app.error.ErrorHandler
import app.files.PreviewManager
import app.view.AttachmentView
import com.bumptech.glide.Glide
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

    /** Loads the attachment's preview: its local file, else its address on the server. */
    fun loadPreview(attachment: Attachment) {
        Glide.with(attachmentView).load(attachment.localUri ?: attachment.downloadUrl)
            .listener(ImagePreviewLoadingListener(this, attachment))
            .into(attachmentView.attachmentImage)
    }
}
