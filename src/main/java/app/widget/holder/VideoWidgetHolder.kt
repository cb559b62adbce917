/*
 * Shows a video widget as a card with optional title and description and a preview image. The
 * preview is sized to a 16:9 box across the screen width and loaded from the video URL. Tapping it
 * goes to a ClickDispatcher built from the settings. The useMargins flag picks whether the card
 * content gets side padding.
 */
package app.widget.holder

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.feature.Navigator
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings
import extensions.screenWidth
import images.ImageLoader
import kotlin.coroutines.CoroutineContext
import recycler.WidgetViewHolder
import app.timeline.ClickDispatcher
import util.dp
import util.toAbsoluteUrl
import widgets.Widget
import widgets.WidgetData

class VideoWidgetHolder(
        view: View,
        val navigator: Navigator,
        val imageLoader: ImageLoader,
        val coroutineCtx: CoroutineContext,
        val useMargins: Boolean
) : WidgetViewHolder(view) {
    override fun bind(widget: Widget, position: Int) {
        val settings = widget.settings as WidgetSettings.VideoWidgetSettings

        // A null or blank title hides the title view with GONE. The description below follows the
        // same rule.
        if (!settings.title.isNullOrBlank()) {
            val titleView = itemView.findViewById<TextView>(R.id.videoWidgetTitle)
            titleView.visibility = View.VISIBLE
            titleView.text = settings.title
        } else {
            itemView.findViewById<TextView>(R.id.videoWidgetTitle).visibility = View.GONE
        }

        if (!settings.description.isNullOrBlank()) {
            val descriptionView = itemView.findViewById<TextView>(R.id.videoWidgetDescription)
            descriptionView.visibility = View.VISIBLE
            descriptionView.text = settings.description
        } else {
            itemView.findViewById<TextView>(R.id.videoWidgetDescription).visibility = View.GONE
        }

        if (useMargins) {
            // 16.dp converts 16 density-independent pixels to pixels and is applied to left and
            // right only.
            val margin = 16.dp
            itemView.findViewById<CardView>(R.id.videoWidgetContainer).setContentPadding(margin, 0, margin, 0)
        } else {
            itemView.findViewById<CardView>(R.id.videoWidgetContainer).setContentPadding(0, 0, 0, 0)
        }

        // The click listener is set even when there is no URL to preview.
        itemView.findViewById<AppCompatImageView>(R.id.videoWidgetPreviewImage).setOnClickListener(ClickDispatcher(settings, this))

        (widget.data as? WidgetData.Video)?.let {
            val url = it.url
            // With a null or blank URL, the preview is neither resized nor loaded.
            if (!url.isNullOrBlank()) {
                // 16:9 preview
                val ratio = 0.5625f
                val phoneWidth = itemView.context.screenWidth()
                // The height is the screen width times 0.5625 (9/16), truncated: a 1080 px wide
                // screen gives 607.5, stored as 607.
                itemView.findViewById<AppCompatImageView>(R.id.videoWidgetPreviewImage).layoutParams.height = (phoneWidth * ratio).toInt()

                // A relative URL is made absolute before loading.
                imageLoader.load(url.toAbsoluteUrl()).into(itemView.findViewById<AppCompatImageView>(R.id.videoWidgetPreviewImage))
            }
        }
    }

    companion object {
        /**
         * The adapter can match holders to the view type through this constant.
         */
        const val VIEW_TYPE = 0
    }
}
