/*
 * Fills the detail screen for a shared-post timeline entry. It inflates the layout, and each
 * bindTimelineItem call then sets the resharer's text, two headers (the outer item and the shared
 * post), the shared text, a sticky marker, an image grid and a list that mixes link previews,
 * video previews and non-image attachments. Every view is looked up through requireView(), so
 * binding works only after onCreateView has returned a view and before that view is destroyed. The
 * fragment passes itself as the listener that the headers and links need.
 */
package app.timeline.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.text.ActivityScopes
import app.timeline.ClickDispatcher
import app.timeline.TimeProvider
import app.util.dp
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.io.model.AttachmentType
import com.quaranix.messenger.android.io.model.receive.TimelineItemType
import com.quaranix.messenger.android.views.ImageGroupView
import com.quaranix.messenger.android.views.TimelineHeaderView

/**
 * Fragment showing the details of a shared post.
 */
class TimelineSharedPostFragment : BaseTimelineFragment() {

    override
    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_timeline_details_shared_post, container, false)

    @Suppress("ComplexMethod", "LongMethod")
    override fun bindTimelineItem(timelineItem: TimelineDetailsViewModel.TimelineItemState) {
        // The base class binds first. A state with no holder then returns early and leaves the
        // rest of the layout as it was.
        super.bindTimelineItem(timelineItem)
        val holder = timelineItem.holder ?: return
        val item = holder.item
        val itemData = item.data
        // When the item has no text, neither the text view nor its read-more control is changed by
        // this block.
        if (itemData?.text != null) {
            val timelineItemText = requireView().findViewById<TextView>(R.id.timelineItemText)
            timelineItemText.text = textFormatter().format(itemData.text.orEmpty())
            ActivityScopes.linkify(timelineItemText, timelineItem.listener, this, requireView())
            timelineItemText.setLinkTextColor(
                ContextCompat.getColor(
                    timelineItemText.context,
                    R.color.action_color
                )
            )
            requireView().findViewById<TextView>(R.id.timelineItemTextReadMore).visibility = View.GONE
        }
        // header of timeline item
        requireView().findViewById<TimelineHeaderView>(R.id.timelineHeader)
            .bind(item, timelineActionListener = this, interactionTimelineListener = this)
        // header of shared post
        requireView().findViewById<TimelineHeaderView>(R.id.shareHeaderView).apply {
            // The same item is bound a second time with its type copied as SHARED_POST, so this
            // header draws as the shared post while the original item keeps its own type.
            bind(
                item.copy(type = TimelineItemType.SHARED_POST),
                timelineActionListener = this@TimelineSharedPostFragment,
                interactionTimelineListener = this@TimelineSharedPostFragment
            )
        }
        // text of shared post
        requireView().findViewById<TextView>(R.id.timelineItemShareText).apply {
            // Any null along relevantShare, data or text gives a null text, and the visibility
            // check below then hides the view.
            text = (item.relevantShare?.data?.text)?.let { textFormatter().format(it) }
            ActivityScopes.linkify(this, timelineItem.listener, this@TimelineSharedPostFragment, requireView())
            setLinkTextColor(ContextCompat.getColor(this.context, R.color.action_color))
            // isNullOrEmpty hides the view for both a null and an empty shared text.
            visibility = if (item.relevantShare?.data?.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        // The marker shows only when sticky is true and the timestamp is later than
        // TimeProvider.now(). For example, a timestamp of now plus 1000 shows it. A null timestamp
        // counts as 0, so 0 > now is false and the marker stays GONE.
        val sticky = if (item.sticky == true && (item.timestamp ?: 0L) > TimeProvider.now()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        requireView().findViewById<View>(R.id.stickyHeaderSharedPost).visibility = sticky

        // Only attachments flagged as preview images feed the grid. The same filtered list goes to
        // the click dispatcher, so click handling sees the images that are shown.
        val attachments = holder.attachments.filter { it.isPreviewImage }
        // Images views
        if (attachments.isNotEmpty()) {
            requireView().findViewById<ImageGroupView>(R.id.imageGroupView).apply {
                setImages(attachments, imageLoader(), null)
                visibility = View.VISIBLE
                setOnClickListener(ClickDispatcher(this@TimelineSharedPostFragment, attachments))
                // set margins
                (layoutParams as ConstraintLayout.LayoutParams).apply {
                    // 16.dp converts 16 density-independent pixels to pixels for the current
                    // screen.
                    val margin = 16.dp
                    marginStart = margin
                    marginEnd = margin
                    bottomMargin = margin
                }
                // requestLayout makes the margins changed on the existing params take effect.
                requestLayout()
            }
        } else {
            requireView().findViewById<ImageGroupView>(R.id.imageGroupView).visibility = View.GONE
        }

        // Documents and link views
        val mergedList = mutableListOf<Any>()

        // The merged list holds link previews sorted by position, then video previews sorted by
        // position, then non-image attachments in holder order. A null preview list is skipped,
        // and the list is typed Any because it mixes these kinds.
        item.linkPreviews?.sortedBy { it.position }?.let(mergedList::addAll)
        item.videoPreviews?.sortedBy { it.position }?.let(mergedList::addAll)
        val nonImageAttachments = holder.attachments.filter { it.type != AttachmentType.IMAGE }
        mergedList.addAll(nonImageAttachments)
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.timelineItemDocumentsAndLinkPreviews)
        if (mergedList.isNotEmpty()) {
            recyclerView.apply {
                visibility = View.VISIBLE
                layoutManager = linkPreviewLayoutManager
                addItemDecoration(itemDecoration())
                previewsAdapter.setItems(mergedList)
                previewsAdapter.notifyDataSetChanged()
                adapter = previewsAdapter
            }
        } else {
            recyclerView.visibility = View.GONE
        }
    }
}
