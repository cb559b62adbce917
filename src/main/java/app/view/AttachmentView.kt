package app.view

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import com.quaranix.messenger.android.views.PreviewState

/** A message's attachment with its preview image; a spinner shows while the preview is being made. */
class AttachmentView(context: Context) : FrameLayout(context) {
    val attachmentImage = ImageView(context)
    private val progress = ProgressBar(context).apply { visibility = View.GONE }

    init {
        addView(attachmentImage)
        addView(progress)
    }

    fun setPreviewStatus(state: PreviewState) {
        progress.visibility = if (state == PreviewState.PROCESSING) View.VISIBLE else View.GONE
    }
}
