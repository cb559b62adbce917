package feed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quaranix.messenger.android.io.persistence.data.TimelineTargetParams
import listeners.LinkHandler

/** The rows of the feed; an item row holds its timeline entry. */
sealed class FeedRow {
    class Item(val entry: FeedEntry) : FeedRow()
}

class FeedEntry(val item: FeedItem)

/** The timeline item a feed row shows. */
typealias FeedItem = model.TimelineItem

/** What feed rows open: the images of an item, and an article's address on the instance. */
interface FeedNavigator {
    fun openImages(images: List<*>)
    fun articleUrl(params: TimelineTargetParams?): String
}

/** Opens an item's details. */
interface DetailsClickListener {
    fun onDetailsClicked(item: FeedItem)
}

/** A row's image, of an item with one. */
class ImagesViewHolder(view: View, val navigator: FeedNavigator) : RecyclerView.ViewHolder(view)

/** A row's images, of an item with several. */
class ImageGridViewHolder(view: View, val navigator: FeedNavigator) : RecyclerView.ViewHolder(view)

class DetailsViewHolder(view: View, val onClickDetailsTimelineItem: DetailsClickListener) : RecyclerView.ViewHolder(view)

class CompactDetailsViewHolder(view: View, val onClickDetailsTimelineItem: DetailsClickListener) : RecyclerView.ViewHolder(view)

/** A row's article: a tap opens it on the instance. */
class ArticleViewHolder(view: View, val linkHandler: LinkHandler, val navigator: FeedNavigator) : RecyclerView.ViewHolder(view)
