/*
 * Shows a mixed list of link previews, video previews and attachments as recycler rows.
 * getItemViewType maps each element's class to a view-type constant. onCreateViewHolder inflates
 * that type's layout into a matching empty holder subclass, and onBindViewHolder branches on the
 * holder class and casts items[position] back. Link and video rows share one layout: link rows are
 * filled field by field here, while video and attachment rows hand the item to their own custom
 * view. The caller replaces items and must notify the adapter itself.
 */
package app.timeline.details

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.channel.TextCallback
import app.image.ImageLoader
import createitem.LinkPreviewRemovedCallback
import createitem.NoOpLinkPreviewHandler
import app.timeline.ClickDispatcher
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.io.model.LinkPreviewResponse
import com.quaranix.messenger.android.io.model.receive.VideoPreviewResponse
import com.quaranix.messenger.android.io.persistence.data.Attachment
import com.quaranix.messenger.android.views.AttachmentDocs
import com.quaranix.messenger.android.views.LinkPreviewView
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import org.jetbrains.anko.dip

/**
 * With the default callback and showDeleteButton false, link rows show no delete icon and carry no
 * delete listener.
 */
class TimelinePreviewAdapter(
    private val imageLoader: ImageLoader,
    private val linkMessageClickedHandler: TextCallback,
    private val linkPreviewRemovedCallback: LinkPreviewRemovedCallback = NoOpLinkPreviewHandler,
    private val showDeleteButton: Boolean = false
) : RecyclerView.Adapter<TimelinePreviewAdapter.BaseViewHolder<*>>() {

    /**
     * Elements must be LinkPreviewResponse, VideoPreviewResponse or Attachment; any other type
     * makes getItemViewType throw IllegalArgumentException. Assigning this list does not notify
     * observers.
     */
    var items: List<Any> = ArrayList()

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is LinkPreviewResponse -> LINK_PREVIEW_ITEM_VIEW_TYPE
            is VideoPreviewResponse -> VIDEO_PREVIEW_ITEM_VIEW_TYPE
            is Attachment -> ATTACHMENT_PREVIEW_ITEM_VIEW_TYPE
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        // The holder class was chosen in onCreateViewHolder from this position's view type, so
        // each branch's cast matches the item it reads.
        when (holder) {
            is LinkPreviewViewHolder -> {
                val preview = items[position] as LinkPreviewResponse

                // Every visibility and listener below is set in both branches because holders are
                // recycled; a row reused from a preview that had an image or url would otherwise
                // keep them.
                val linkPreviewView = holder.itemView.findViewById<LinkPreviewView>(R.id.timelineDetailLinkPreview)
                linkPreviewView.findViewById<ConstraintLayout>(R.id.linkPreviewContainer).visibility = View.VISIBLE
                linkPreviewView.findViewById<TextView>(R.id.linkPreviewDomain).text = preview.tld
                linkPreviewView.findViewById<TextView>(R.id.linkPreviewTitle).text = preview.title
                // Rounds only the left corners, using a 5 dp radius and a 1 dp margin converted to
                // pixels; at density 2.0 that is 10 px and 2 px.
                val cornersTransformation = RoundedCornersTransformation(
                    linkPreviewView.context.dip(5),
                    linkPreviewView.context.dip(1),
                    RoundedCornersTransformation.CornerType.LEFT
                )
                if (!preview.imageUrl.isNullOrBlank()) {
                    // Center-crops before rounding; with the disk cache off and the memory cache
                    // skipped, every bind loads the image again.
                    imageLoader.load(preview.imageUrl)
                        .apply(RequestOptions().transform(CenterCrop(), cornersTransformation))
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(linkPreviewView.findViewById<ImageView>(R.id.linkPreviewImage))
                    linkPreviewView.findViewById<ImageView>(R.id.linkPreviewImage).visibility = View.VISIBLE
                } else {
                    linkPreviewView.findViewById<ImageView>(R.id.linkPreviewImage).visibility = View.GONE
                }
                // A null or blank url leaves the card with no click listener.
                if (!preview.url.isNullOrBlank()) {
                    linkPreviewView.findViewById<ConstraintLayout>(R.id.linkPreviewContainer)
                        .setOnClickListener(ClickDispatcher(linkMessageClickedHandler, preview))
                } else {
                    linkPreviewView.findViewById<ConstraintLayout>(R.id.linkPreviewContainer).setOnClickListener(null)
                }
                linkPreviewView.findViewById<ImageView>(R.id.linkPreviewDelete).visibility =
                    if (showDeleteButton) View.VISIBLE else View.GONE
                // Icon visibility and listener follow the same flag, so a hidden icon never keeps
                // a listener from an earlier row.
                if (showDeleteButton) {
                    linkPreviewView.findViewById<ImageView>(R.id.linkPreviewDelete)
                        .setOnClickListener(ClickDispatcher(linkPreviewRemovedCallback, preview))
                } else {
                    linkPreviewView.findViewById<ImageView>(R.id.linkPreviewDelete).setOnClickListener(null)
                }
            }
            is VideoPreviewViewHolder -> {
                val item = items[position] as VideoPreviewResponse

                // Video rows reuse the link-preview layout and let LinkPreviewView fill it from
                // the video item, with the link click handler.
                holder.itemView.findViewById<LinkPreviewView>(R.id.timelineDetailLinkPreview)
                    .bindVideoPreview(item, linkMessageClickedHandler)
            }
            is AttachmentViewHolder -> {
                val item = items[position] as Attachment

                holder.itemView.findViewById<AttachmentDocs>(R.id.timelineDetailAttachmentPreview)
                    .setAttachment(item)
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        return when (viewType) {
            LINK_PREVIEW_ITEM_VIEW_TYPE -> {
                // Inflated with attachToRoot false, so RecyclerView attaches the row itself while
                // the parent still supplies layout params.
                LinkPreviewViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_item_link_preview, parent, false))
            }
            VIDEO_PREVIEW_ITEM_VIEW_TYPE -> {
                VideoPreviewViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_item_link_preview, parent, false))
            }
            ATTACHMENT_PREVIEW_ITEM_VIEW_TYPE -> {
                AttachmentViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_item_attachment_preview, parent, false))
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    /**
     * The holder subclasses add no members; their class alone tells onBindViewHolder which item
     * type a row shows.
     */
    inner class LinkPreviewViewHolder(itemView: View) : BaseViewHolder<LinkPreviewResponse>(itemView) {}

    inner class VideoPreviewViewHolder(itemView: View) : BaseViewHolder<VideoPreviewResponse>(itemView) {}

    inner class AttachmentViewHolder(itemView: View) : BaseViewHolder<Attachment>(itemView) {}

    abstract class BaseViewHolder<T: Any>(itemView: View) : RecyclerView.ViewHolder(itemView) {}

    companion object {
        /**
         * The three values only need to differ from each other, and getItemViewType and
         * onCreateViewHolder must agree on the mapping.
         */
        private const val LINK_PREVIEW_ITEM_VIEW_TYPE = 10
        private const val VIDEO_PREVIEW_ITEM_VIEW_TYPE = 9
        private const val ATTACHMENT_PREVIEW_ITEM_VIEW_TYPE = 11
    }
}

/** The previews list's items, set in the form the shared post calls. */
fun TimelinePreviewAdapter.setItems(list: List<Any>) {
    // Plain assignment, like the property setter: the caller must still call a notify method for
    // the rows to change.
    items = list
}
