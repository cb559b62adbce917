package app.view

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.quaranix.messenger.android.views.AttachmentWithPreview
import com.quaranix.messenger.android.views.PreviewState

/**
 * A message's attachment with its preview image; a spinner shows while the preview is being made,
 * and a tap opens the image through [handler].
 */
class AttachmentView(context: Context, handler: OpenImageHandler) : AttachmentWithPreview(context, handler) {
    val attachmentImage = ImageView(context)
    /** Over a gif's preview: the play button. */
    val gifPlayButton = ImageView(context).apply { visibility = View.GONE }
    /** Below a file's preview that is neither gif nor image: its info row. */
    val attachmentInfo = TextView(context)
    /** Shown while the preview loads. */
    val placeHolder = PlaceHolderDrawable()
    private val progress = ProgressBar(context).apply { visibility = View.GONE }

    init {
        orientation = VERTICAL
        val size = (160 * resources.displayMetrics.density).toInt()
        addView(attachmentImage, size, size)
        addView(progress)
        addView(gifPlayButton)
        addView(attachmentInfo)
    }

    /** How a preview fills the view: images and gifs cropped to fill it, other files' previews fitted inside. */
    fun previewStyle(imageLike: Boolean): ImageView.ScaleType =
        if (imageLike) ImageView.ScaleType.CENTER_CROP else ImageView.ScaleType.FIT_CENTER

    fun setPreviewStatus(state: PreviewState) {
        progress.visibility = if (state == PreviewState.PROCESSING) View.VISIBLE else View.GONE
    }
}
