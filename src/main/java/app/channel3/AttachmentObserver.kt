/*
 * Forwards observed values into an attachment view holder, choosing the path by kind. With
 * PREVIEW, each non-null PreviewStatus goes into the holder's statusChannel, and the channel is
 * closed on a terminal status. Any other kind casts the value to a transfer status and hands it to
 * the item view.
 */
package app.channel3

import androidx.lifecycle.Observer
import b7.FileTransferView
import com.quaranix.messenger.android.feature.channel.AttachmentWithPreviewMessageViewHolder
import com.quaranix.messenger.android.io.model.receive.PreviewStatus
import app.files.FileTransfers
import kotlinx.coroutines.channels.ClosedSendChannelException

class AttachmentObserver (
  private val holder: AttachmentWithPreviewMessageViewHolder,
  private val kind: Int
) : Observer<Any?> {

  companion object {
    const val PREVIEW = 0
  }

  override fun onChanged(value: Any?) {
    when(kind) {
      PREVIEW -> {
        val previewStatus = value as PreviewStatus?
        previewStatus?.let {
          try {
            // offer throws ClosedSendChannelException once the channel is closed, for example when
            // a status arrives after SUCCESS. That exception is only logged.
            holder.statusChannel.offer(it)
          } catch (e: ClosedSendChannelException) {
            timber.log.Timber.e(e)
          }
          // the channel is finished once the preview has either succeeded or failed
          if (listOf(PreviewStatus.SUCCESS, PreviewStatus.FAILED).contains(it)) {
            holder.statusChannel.close()
          }
        }
      }
      else -> {
        // Any kind other than 0 needs itemView to be a FileTransferView, or the cast throws.
        val status = value as FileTransfers.TransferStatus?
        status?.let { (holder.itemView as FileTransferView).setFileTransferStatus(it) }
      }
    }
  }

}
