package widgets

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import app.timeline.ClickDispatcher
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings
import images.ImageLoader
import listeners.LinkHandler
import recycler.WidgetViewHolder
import util.toAbsoluteUrl

/** Where a widget opens things: the screen's context. */
interface WidgetNavigator {
    val context: Context
}

/** A button widget: its text; a tap opens its link, resolved against [baseUrl] (ClickDispatcher kind 20). */
class ButtonWidgetViewHolder(view: View, val linkHandler: LinkHandler, val baseUrl: String) : WidgetViewHolder(view) {
    override fun bind(widget: Widget, position: Int) {
        val settings = widget.settings as WidgetSettings.ButtonWidgetSettings
        itemView.findViewById<Button>(R.id.buttonWidget).apply {
            text = settings.text
            setOnClickListener(ClickDispatcher(settings, this@ButtonWidgetViewHolder))
        }
    }
}

/** An image widget: its picture; a tap opens its link (ClickDispatcher kind 21). */
class ImageWidgetViewHolder(view: View, val linkHandler: LinkHandler, val imageLoader: ImageLoader) : WidgetViewHolder(view) {
    override fun bind(widget: Widget, position: Int) {
        val settings = widget.settings as WidgetSettings.ImageWidgetSettings
        val image = itemView.findViewById<ImageView>(R.id.imageWidgetImage)
        settings.imageUrl?.let { imageLoader.load(it.toAbsoluteUrl()).into(image) }
        image.setOnClickListener(ClickDispatcher(this, settings))
    }
}

/** The video widget's holder, under the name ClickDispatcher uses. */
typealias VideoWidgetViewHolder = app.widget.holder.VideoWidgetHolder
