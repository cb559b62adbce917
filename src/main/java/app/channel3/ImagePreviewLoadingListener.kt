/*
 * Glide request listener that shows the result of loading an attachment's image preview on the
 * holder's attachmentView. Success marks the preview as loaded. A failure marks it failed unless
 * the root cause is an HTTP 404. In that case it fetches the current preview status, then consumes
 * the holder's statusChannel until the channel closes, passing each status to applyPreviewStatus.
 * A SUCCESS status calls loadPreview again, which restarts the load.
 */
package app.channel3

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.HttpException
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.quaranix.messenger.android.feature.channel.AttachmentWithPreviewMessageViewHolder
import com.quaranix.messenger.android.io.model.receive.PreviewStatus
import com.quaranix.messenger.android.io.persistence.data.Attachment
import com.quaranix.messenger.android.views.PreviewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ImagePreviewLoadingListener(
  private val holder: AttachmentWithPreviewMessageViewHolder,
  private val attachment: Attachment
) : RequestListener<Drawable> {


    override fun onLoadFailed(
      e: GlideException?,
      model: Any?,
      target: Target<Drawable>?,
      isFirstResource: Boolean
    ): Boolean {
      var statuscode: Int? = null
      // any stops at the first root cause that carries an HTTP status code. Causes that are not
      // HTTP leave statuscode null, and null counts as a plain failure.
      e?.rootCauses?.any {
        if(it is HttpException) statuscode = it.statusCode
        statuscode != null
      }
      // a 404 means the preview is not generated yet, so follow the preview status updates instead
      if(statuscode != 404) {
          holder.attachmentView.setPreviewStatus(PreviewState.FAILED)
      } else {
        holder.launch(Dispatchers.Main) {
          try {
            holder.previewProvider.getPreviewStatus(holder.channelId, attachment.id)?.let {
              applyPreviewStatus(this@ImagePreviewLoadingListener, it)
            }
            // Iterating the channel suspends until the next status arrives. It ends only when the
            // channel is closed, which AttachmentObserver does on SUCCESS or FAILED.
            for (previewStatus in holder.statusChannel) {
              applyPreviewStatus(this@ImagePreviewLoadingListener, previewStatus)
            }
          } catch (e: Exception) {
            holder.errorHandler.handle(e)
          }
        }
      }
      // Returning false lets Glide still notify the target as usual.
      return false
    }

    override fun onResourceReady(
      resource: Drawable?,
      model: Any?,
      target: Target<Drawable>?,
      dataSource: DataSource?,
      isFirstResource: Boolean
    ): Boolean {
      holder.attachmentView.setPreviewStatus(PreviewState.SUCCESS)
      return false
    }

  companion object {
    fun applyPreviewStatus(imagePreviewLoadingListener: ImagePreviewLoadingListener, status: PreviewStatus) {
      when (status) {
        PreviewStatus.SUCCESS -> imagePreviewLoadingListener.holder.loadPreview(imagePreviewLoadingListener.attachment)
        PreviewStatus.FAILED -> imagePreviewLoadingListener.holder.attachmentView.setPreviewStatus(PreviewState.FAILED)
        // CANNOT_PROCESS shows the same FAILED state as FAILED.
        PreviewStatus.CANNOT_PROCESS -> imagePreviewLoadingListener.holder.attachmentView.setPreviewStatus(
          PreviewState.FAILED
        )
        PreviewStatus.PROCESSING -> imagePreviewLoadingListener.holder.attachmentView.setPreviewStatus(PreviewState.PROCESSING)
      }
    }
  }
}
