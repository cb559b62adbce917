/*
 * Fills the timeline detail screen from one timeline item's state: it inflates a data-binding
 * layout, then on each bind sets the reported banner, the message text with links, the action bar,
 * the scheduled footer, an image group and a recycler of previews. The footer shows only when
 * isScheduled is true and scheduledAt, read as 0 when null, is later than the current time.
 * Available images go to the image group, and every other attachment joins the preview list after
 * the sorted link and video previews.
 */
package app.timeline.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.databinding.TimelineDetailsBinding
import observers.ObserverCallback
import app.timeline.ClickDispatcher
import app.timeline.TimeProvider
import app.util.bindLinkifiedText
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.io.model.LinkPreviewResponse
import com.quaranix.messenger.android.io.model.receive.VideoPreviewResponse
import java.util.Comparator

class TimelineDetailFragment : BaseTimelineFragment() {

    lateinit var binding: TimelineDetailsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TimelineDetailsBinding.inflate(inflater, container, false)
        // Ties data-binding observations to the view's lifecycle rather than the fragment's, so
        // they stop when the view is destroyed even if the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    /**
     * Runs the base bind first; when holder is null nothing inside the let is set, but the events
     * observer below can still be registered.
     */
    override fun bindTimelineItem(timelineItem: TimelineDetailsViewModel.TimelineItemState) {
        super.bindTimelineItem(timelineItem)

        timelineItem.holder?.let { holder ->
            val item = holder.item

            binding.content.reportedItem.container.apply {
                binding.content.reportedItem.text =  resourceProvider.getString(R.string.timeline_feed_item_reported)
                // reported is compared to true, so null counts as not reported: the banner is gone
                // and the report action is shown, and the two views are always opposite.
                visibility = if (item.reported == true) View.VISIBLE else View.GONE
            }
            binding.content.reportActionView.visibility = if (item.reported == true) View.GONE else View.VISIBLE

            // The placeholder is hidden only when text exists; with null text the message view and
            // placeholder keep whatever an earlier bind left.
            item.timelineData?.text?.let {
                binding.content.messageText.apply {
                    text = textFormatter.format(it)
                    bindLinkifiedText(timelineItem.linkHandler, this@TimelineDetailFragment, textClickHandler)
                    setLinkTextColor(ContextCompat.getColor(context, R.color.action_color))
                }
                binding.content.linkPreviewPlaceholder.visibility = View.GONE
            }

            binding.content.timelineActions.bind(item, this, this)

            // scheduled message
            binding.footer.root.visibility = if (item.isScheduled == true && (item.scheduledAt ?: 0L) > TimeProvider.currentTimeMillis()) View.VISIBLE else View.GONE

            // images
            val images = holder.attachments.filter { it.isImage() && it.isAvailable() }
            // The filter above is the exact complement of the one feeding previews, so each
            // attachment appears either here or in the preview list, never both.
            if (images.isNotEmpty()) {
                binding.content.imageGroup.apply {
                    setImages(
                        images,
                        imageLoader,
                        null
                    )
                    visibility = View.VISIBLE
                    setOnClickListener(ClickDispatcher(this@TimelineDetailFragment, images))
                }
            } else {
                binding.content.imageGroup.visibility = View.GONE
            }

            // A read-only List in a var, so each += builds a new list and reassigns it. The order
            // is link previews by position, then video previews by position, then the remaining
            // attachments; for example, links at positions 2 and 0 plus a video at 1 give link 0,
            // link 2, video 1.
            var previews: List<Any> = mutableListOf()
            item.linkPreviews?.let {
                previews += it.sortedWith(LinkPreviewPositionComparator())
            }
            item.videoPreviews?.let {
                previews += it.sortedWith(VideoPreviewPositionComparator())
            }
            previews += holder.attachments.filter { !(it.isImage() && it.isAvailable()) }

            val linkPreviewRecycler = binding.content.linkPreviewRecycler
            if (previews.isNotEmpty()) {
                linkPreviewRecycler.visibility = View.VISIBLE
                linkPreviewRecycler.layoutManager = linkPreviewLayoutManager
                val lpItemDecoration = linkPreviewItemDecoration()
                var hasItemDecoration = false
                // Looks for a decoration equal to lpItemDecoration and stops at the first match; a
                // decoration is added only when none matched.
                for (index in 0 until linkPreviewRecycler.itemDecorationCount) {
                    if (linkPreviewRecycler.getItemDecorationAt(index) == lpItemDecoration) {
                        hasItemDecoration = true
                        break
                    }
                }
                if (!hasItemDecoration) {
                    linkPreviewRecycler.addItemDecoration(linkPreviewItemDecoration())
                }

                // The whole list is replaced and notifyDataSetChanged rebinds every row, since
                // assigning items does not notify by itself.
                previewsAdapter.items = previews
                previewsAdapter.notifyDataSetChanged()
                linkPreviewRecycler.adapter = previewsAdapter
            } else {
                // With nothing to preview the recycler is hidden, but the adapter keeps its
                // previous items.
                linkPreviewRecycler.visibility = View.GONE
            }
        }

        // Registered on the first bind only, so a new bind adds no second observer.
        if (!resourceProvider.events.hasObservers())
            resourceProvider.events.observe(this, ObserverCallback(this))
    }

    /**
     * Casts both arguments, so it may only sort LinkPreviewResponse elements; any other type
     * throws ClassCastException, and compareValues puts a null position first.
     */
    class LinkPreviewPositionComparator : Comparator<Any> {
        override fun compare(a: Any, b: Any): Int =
            compareValues((a as LinkPreviewResponse).position, (b as LinkPreviewResponse).position)
    }

    /**
     * Same rule for VideoPreviewResponse: any other element type throws on the cast.
     */
    class VideoPreviewPositionComparator : Comparator<Any> {
        override fun compare(a: Any, b: Any): Int =
            compareValues((a as VideoPreviewResponse).position, (b as VideoPreviewResponse).position)
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
