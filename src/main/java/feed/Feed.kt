package feed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import listeners.LinkHandler

/** The rows of the feed; an item row holds its timeline entry. */
sealed class FeedRow {
    class Item(val entry: FeedEntry) : FeedRow()
}

class FeedEntry(val item: FeedItem)

class FeedItem(val id: String, val timelineData: TimelineData?)

class TimelineData(val articleData: ArticleData?)

class ArticleData(val target: ArticleTarget?)

/** Where an article link leads: the parameters of its address. */
class ArticleTarget(val params: Map<String, String>?)

/** What feed rows open. */
interface FeedNavigator {
    fun openImages(images: List<*>)
    fun articleUrl(params: Map<String, String>?): String
}

/** Opens an item's details. */
interface DetailsClickListener {
    fun onDetailsClicked(item: FeedItem)
}

class ImagesViewHolder(view: View, val navigator: FeedNavigator) : RecyclerView.ViewHolder(view)

class ImageGridViewHolder(view: View, val navigator: FeedNavigator) : RecyclerView.ViewHolder(view)

class DetailsViewHolder(view: View, val onClickDetailsTimelineItem: DetailsClickListener) : RecyclerView.ViewHolder(view)

class CompactDetailsViewHolder(view: View, val onClickDetailsTimelineItem: DetailsClickListener) : RecyclerView.ViewHolder(view)

class ArticleViewHolder(view: View, val linkHandler: LinkHandler, val navigator: FeedNavigator) : RecyclerView.ViewHolder(view)
