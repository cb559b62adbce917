package com.quaranix.messenger.android.feature.home.timeline

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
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
import app.timeline.TimelineItemListener2
import app.timeline.TimelineListener
import app.timeline.TimelineOptionsCallback
import app.timeline.TimelinePermissions
import app.widget.TextWidget
import com.bumptech.glide.RequestManager
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.views.TimelineHeaderView
import menu.MoreOptionItem
import model.Contact

/**
 * The rows of a timeline feed: each item's header (its options), text, like count and subscription;
 * taps go to the listeners the feed hands in.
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
    private val itemListener2: TimelineItemListener2,
    private val textWidget: TextWidget,
    private val permissions: TimelinePermissions,
    private val changeListener: TimelineItemChangeListener,
    private val optionsSheet: TimelineBottomSheet
) : PagedListAdapter<UiListItem, BaseTimelineItemViewHolder>(DIFF) {

    /** Reloads the rows the list holds. */
    val dataController = DataController()

    inner class DataController { fun refresh() = currentList?.dataSource?.invalidate() }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BaseTimelineItemViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.adapter_item_timeline, parent, false))

    override fun onBindViewHolder(holder: BaseTimelineItemViewHolder, position: Int) {
        val row = getItem(position) ?: return
        val item = row.timelineItem
        val model = row.model
        holder.timelineItem = model
        val view = holder.itemView
        view.findViewById<TimelineHeaderView>(R.id.timelineItemHeader).run {
            this.item = TimelineHeaderView.Item(item.id, item.type, item.permissions)
            callback = object : app.timeline.TimelineItemOptionsDialog.Callback {
                override fun onDeleteItem(args: args.TimelineItemArgs) = optionsCallback.onDeleteSelected(MoreOptionItem(args.id))
            }
        }
        view.findViewById<TextView>(R.id.timelineItemText).text = item.timelineData?.text
        view.findViewById<TextView>(R.id.timelineItemLike).run {
            text = (row.likes?.count ?: 0).toString()
            isSelected = row.likes?.likedBySender == true
            setOnClickListener { reportCountListener.onReportHidden(model) }
        }
        view.findViewById<TextView>(R.id.timelineItemSubscribe).run {
            isSelected = row.subscribed
            setOnClickListener { changeListener.onItemChanged(item) }
        }
        view.setOnClickListener { itemListener.onItemUpdated2(model) }
    }

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<UiListItem>() {
            override fun areItemsTheSame(oldItem: UiListItem, newItem: UiListItem) = oldItem.timelineItem.id == newItem.timelineItem.id
            override fun areContentsTheSame(oldItem: UiListItem, newItem: UiListItem) = oldItem == newItem
        }
    }
}
