/*
 * A RecyclerView adapter that drives an AsyncPagedListDiffer by hand so that an optional header
 * row can sit before the paged items. Paged positions are offset by headerCount both ways: diff
 * callbacks add it, and binding subtracts it. View types are layout ids, which onCreateViewHolder
 * inflates directly. Each bind looks views up by id and connects them to the listeners passed in.
 * DataController invalidates the current data source, so the rows change only once a new PagedList
 * arrives through submitList.
 */
package com.quaranix.messenger.android.feature.home.timeline

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.paging.AsyncPagedListDiffer
import androidx.paging.PagedList
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import app.attachment.AttachmentListener
import app.channel.TextCallback
import app.chat.message.SharedPrefsStorage
import app.chat.message.UiListItem
import app.timeline.BaseTimelineItemViewHolder
import app.timeline.Dismissable
import app.timeline.Refreshable
import app.timeline.ReportCountListener
import app.timeline.ReportListener
import app.timeline.TimelineBottomSheet
import app.timeline.TimelineItemChangeListener
import app.timeline.TimelineItemListener
import app.timeline.TimelineSenderListener
import app.timeline.TimelineListener
import app.timeline.TimelineOptionsCallback
import app.timeline.TimelinePermissions
import app.timeline.ClickDispatcher
import app.timeline.details.ImageGroupView
import app.image.ImageLoader
import com.quaranix.messenger.android.io.persistence.data.Attachment
import feed.ArticleViewHolder
import feed.FeedEntry
import feed.FeedRow
import feed.ImageGridViewHolder
import feed.ImagesViewHolder
import app.widget.GridSpaceItemDecoration
import com.bumptech.glide.RequestManager
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.views.TimelineHeaderView
import menu.MoreOptionItem
import model.Contact

/**
 * The rows of a timeline feed: where the user may post there, a first row to write a post (plain, with
 * a file or with an image picked first); then each item's header (its options), text, like count and
 * subscription; taps go to the listeners the feed hands in.
 */
class TimelineAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val requestManager: RequestManager,
    private val currentUser: Contact?,
    private val sharedPrefsStorage: SharedPrefsStorage,
    val reportListener: ReportListener,
    private val refreshable: Refreshable,
    private val itemListener: TimelineItemListener,
    private val textCallback: TextCallback,
    private val attachmentListener: AttachmentListener,
    private val reportCountListener: ReportCountListener,
    private val dismissable: Dismissable,
    private val timelineListener: TimelineListener,
    private val optionsCallback: TimelineOptionsCallback,
    private val senderListener: TimelineSenderListener,
    private val textWidget: GridSpaceItemDecoration,
    private val permissions: TimelinePermissions,
    private val changeListener: TimelineItemChangeListener,
    private val optionsSheet: TimelineBottomSheet
) : RecyclerView.Adapter<BaseTimelineItemViewHolder>() {

    /** 1 with the write-a-post row, which stands before the paged items. */
    private val headerCount = if (permissions.createItem) 1 else 0

    /**
     * Each diff position is shifted past the header. With the header shown, an insert at paged 0
     * of 3 items notifies adapter positions 1 to 3, and the header row is left untouched.
     */
    private val differ = AsyncPagedListDiffer(object : ListUpdateCallback {
        override fun onInserted(position: Int, count: Int) = notifyItemRangeInserted(position + headerCount, count)
        override fun onRemoved(position: Int, count: Int) = notifyItemRangeRemoved(position + headerCount, count)
        override fun onMoved(fromPosition: Int, toPosition: Int) = notifyItemMoved(fromPosition + headerCount, toPosition + headerCount)
        override fun onChanged(position: Int, count: Int, payload: Any?) = notifyItemRangeChanged(position + headerCount, count, payload)
    }, AsyncDifferConfig.Builder(DIFF).build())

    /**
     * This is null until a list has been submitted.
     */
    val currentList get() = differ.currentList

    /**
     * The diff runs off the main thread, and a null argument clears the rows.
     */
    fun submitList(list: PagedList<UiListItem>?) = differ.submitList(list)

    /**
     * With the header and a paged list of 20, the count is 21; the differ's count includes any
     * placeholders.
     */
    override fun getItemCount() = headerCount + differ.itemCount

    /**
     * Position 0 is the header only when headerCount is 1; with 0, every position is an item.
     */
    override fun getItemViewType(position: Int) = if (position < headerCount) R.layout.adapter_item_timeline_header else R.layout.adapter_item_timeline

    /** Reloads the rows the list holds. */
    val dataController = DataController()

    /**
     * The refresh does nothing when no list has been submitted. Otherwise it only invalidates the
     * data source, and new rows appear when the next PagedList is submitted.
     */
    inner class DataController { fun refresh() = currentList?.dataSource?.invalidate() }

    /**
     * viewType is a layout resource id, taken from getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BaseTimelineItemViewHolder(
        LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    override fun onBindViewHolder(holder: BaseTimelineItemViewHolder, position: Int) {
        // The header is bound by itself and takes no paged item.
        if (position < headerCount) return bindHeader(holder.itemView)
        // The paged index is the adapter position minus the header; for example, adapter position
        // 3 with a header reads item 2. A placeholder (null) leaves the holder as it was.
        val row = differ.getItem(position - headerCount) ?: return
        val item = row.timelineItem
        val model = row.model
        holder.timelineItem = model
        val view = holder.itemView
        // The header view gets the item's id, type and permissions. A delete chosen in its options
        // dialog reaches optionsCallback as a MoreOptionItem of the args' id.
        view.findViewById<TimelineHeaderView>(R.id.timelineItemHeader).run {
            this.item = TimelineHeaderView.Item(item.id, item.type, item.permissions)
            callback = object : app.timeline.TimelineItemOptionsDialog.Callback {
                override fun onDeleteItem(args: args.TimelineItemArgs) = optionsCallback.onDeleteSelected(MoreOptionItem(args.id))
            }
        }
        view.findViewById<TextView>(R.id.timelineItemText).text = item.timelineData?.text
        view.findViewById<TextView>(R.id.timelineItemLike).run {
            // With no like data the row shows 0, and it is marked liked only when likedBySender is
            // true.
            text = (row.likes?.count ?: 0).toString()
            isSelected = row.likes?.likedBySender == true
            setOnClickListener { reportCountListener.onReportHidden(model) }
        }
        view.findViewById<TextView>(R.id.timelineItemSubscribe).run {
            isSelected = row.subscribed
            setOnClickListener { changeListener.onItemChanged(item) }
        }
        view.findViewById<View>(R.id.timelineItemShare).setOnClickListener { optionsCallback.onCopyLinkSelected(MoreOptionItem(item.id)) }
        // Only attachments flagged as preview images go to the image group.
        bindImages(view.findViewById(R.id.timelineItemImages), item.attachments.filter { it.isPreviewImage })
        view.findViewById<TextView>(R.id.timelineItemArticle).run {
            val article = item.timelineData?.articleData
            // The article line is hidden when the item has no articleData. Its tap goes through
            // ClickDispatcher with an ArticleViewHolder and a feed row built from the item.
            visibility = if (article == null) View.GONE else View.VISIBLE
            text = article?.title
            setOnClickListener(ClickDispatcher(ArticleViewHolder(this, itemListener, itemListener), FeedRow.Item(FeedEntry(item))))
        }
        // A tap anywhere else on the row selects the model set on the holder.
        view.setOnClickListener { itemListener.onItemSelected(model) }
    }

    /** The item's images: one opens as the row's image, several as its grid. */
    private fun bindImages(view: ImageGroupView, images: List<Attachment>) {
        // With no images the group is hidden but still bound. For example, exactly 1 image gets
        // the ImagesViewHolder dispatcher, while 2 or more get the ImageGridViewHolder one.
        view.visibility = if (images.isEmpty()) View.GONE else View.VISIBLE
        view.setImages(images, imageLoader, null)
        view.setOnClickListener(if (images.size == 1) ClickDispatcher(ImagesViewHolder(view, itemListener), images)
            else ClickDispatcher(ImageGridViewHolder(view, itemListener), images))
    }

    /**
     * Created on the first call to bindImages, then shared by every row.
     */
    private val imageLoader by lazy { ImageLoader() }

    /**
     * Each of the header's three buttons is connected to a different listener passed to the
     * constructor.
     */
    private fun bindHeader(view: View) {
        view.findViewById<View>(R.id.timelineHeaderWritePost).setOnClickListener { refreshable.refresh() }
        view.findViewById<View>(R.id.timelineHeaderFile).setOnClickListener { dismissable.dismiss() }
        view.findViewById<View>(R.id.timelineHeaderImage).setOnClickListener { timelineListener.onDataChanged() }
    }

    companion object {
        /**
         * Rows keep their identity by timeline item id, and their contents are compared with
         * UiListItem equality.
         */
        val DIFF = object : DiffUtil.ItemCallback<UiListItem>() {
            override fun areItemsTheSame(oldItem: UiListItem, newItem: UiListItem) = oldItem.timelineItem.id == newItem.timelineItem.id
            override fun areContentsTheSame(oldItem: UiListItem, newItem: UiListItem) = oldItem == newItem
        }
    }
}
