/*
 * On each bind, TeaserWidgetHolder reads the slides from a teaser widget's settings and sets a
 * fresh adapter on its RecyclerView root. That adapter inflates the slide rows and passes along
 * the holder's link handler, session and image loader. Each slide row fills in its headline, loads
 * its picture from an address made absolute against the stored host, and hands taps to
 * ClickDispatcher.
 */
package teaser

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.timeline.ClickDispatcher
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.io.persistence.data.TeaserSlide
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings
import core.Session
import images.ImageLoader
import listeners.LinkHandler
import recycler.WidgetViewHolder
import util.toAbsoluteUrl
import widgets.Widget

/** A slide of a teaser widget: its picture and headline; a tap opens its link (ClickDispatcher kind 19). */
class TeaserSlideViewHolder(view: View, val linkHandler: LinkHandler, val session: Session, val imageLoader: ImageLoader) : RecyclerView.ViewHolder(view) {
    fun bind(slide: TeaserSlide) {
        itemView.findViewById<TextView>(R.id.teaserSlideHeadline).text = slide.headline
        // With no imageUrl the image view is left as it is.
        slide.imageUrl?.let { imageLoader.load(it.toAbsoluteUrl()).into(itemView.findViewById<ImageView>(R.id.teaserSlideImage)) }
        itemView.setOnClickListener(ClickDispatcher(slide, this))
    }
}

/** A teaser widget: its slides side by side. */
class TeaserWidgetHolder(view: View, val linkHandler: LinkHandler, val session: Session, val imageLoader: ImageLoader) : WidgetViewHolder(view) {
    override fun bind(widget: Widget, position: Int) {
        // The cast throws ClassCastException unless the widget carries TeaserWidgetSettings, so
        // only teaser widgets may reach this holder.
        val slides = (widget.settings as WidgetSettings.TeaserWidgetSettings).slides
        (itemView as RecyclerView).adapter = object : RecyclerView.Adapter<TeaserSlideViewHolder>() {
            override fun getItemCount() = slides.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TeaserSlideViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.adapter_item_teaser_slide, parent, false), linkHandler, session, imageLoader)

            override fun onBindViewHolder(holder: TeaserSlideViewHolder, position: Int) = holder.bind(slides[position])
        }
    }
}
