/*
 * Shows a scrollable timeline of items for one sender and turns taps, menu choices and sender
 * picks into navigation or view-model work. The view model owns the timeline data and state. The
 * fragment observes its LiveData through TimelineObserver and TimelineItemObserver instances, each
 * built with a distinct integer code. Loading, error, count and session-refresh observers live as
 * long as the fragment, while the item list is observed only for the life of the view. Scroll-idle
 * and resume trigger the seen-item tracking, which writes into the view model's seenItems map
 * after a one-second delay.
 */
package app.timeline

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.attachment.AttachmentListener
import app.base.BaseFragment
import app.channel.TextCallback
import app.chat.message.BlogArticleModel
import app.chat.message.TimelineItemModel
import app.model.BlogArticleEntity
import app.model.Sender
import app.model.TimelineItem
import app.options.MoreOptionItem
import app.repository.SessionRepository
import app.ui.callbacks.CommunityDetailsListener
import app.util.ActivityScopes
import app.util.TimeProvider
import app.widget.SpaceItemDecoration
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.feature.home.news.FeedType
import com.quaranix.messenger.android.feature.home.timeline.TimelineAdapter
import com.quaranix.messenger.android.io.model.receive.TimelineItemType
import com.quaranix.messenger.android.io.persistence.data.Attachment
import com.quaranix.messenger.android.io.persistence.data.TimelineTargetParams
import contentapp.RefreshListener
import kotlinx.android.synthetic.main.fragment_timeline.*
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Each listener interface is answered by mapping its callback onto navigator, linkOpener, the
 * activity-level CommunityDetailsListener or a coroutine in the view model's scope.
 */
class TimelineFragment : BaseFragment(), ReportListener, Refreshable, TimelineItemListener,
    TextCallback, AttachmentListener, ReportCountListener, Dismissable, TimelineListener,
    TimelineOptionsCallback, TimelineSenderListener, TimelineItemChangeListener {

    val viewModel: TimelineViewModel by viewModel()
    /**
     * Adapter, decoration and layout manager are injected lazily, and onViewCreated attaches them
     * to each new RecyclerView.
     */
    private val adapter: TimelineAdapter by inject()
    private val itemDecoration: SpaceItemDecoration by inject()
    private val layoutManager: LinearLayoutManager by inject()
    private val sessionViewModel: SessionRepository by inject()
    /**
     * Set in onAttach, so it is non-null whenever the fragment is attached; BLOG taps reach the
     * host through it.
     */
    private var fragmentListener: CommunityDetailsListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a host that does not implement CommunityDetailsListener throws, so such a
        // host fails as soon as the fragment is added.
        if (context is CommunityDetailsListener) {
            fragmentListener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null bundle means a fresh start, so the timeline is fetched once; recreation from
        // saved state skips the refetch.
        if (savedInstanceState == null) {
            viewModel.refreshTimeline()
        }
        // These observers use the fragment as owner because they do not touch views, so they are
        // registered once per fragment rather than once per view.
        viewModel.loadingState.observe(this, TimelineObserver(this, 3))
        viewModel.errorEvent.observe(this, TimelineObserver(this, 4))
        viewModel.newItemsCount.observe(this, TimelineObserver(this, 5))
        sessionViewModel.refreshEvent.observe(this, TimelineObserver(this, 6))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_timeline, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        timelineFragmentRecyclerView.run {
            this.layoutManager = this@TimelineFragment.layoutManager
            addItemDecoration(itemDecoration)
            adapter = this@TimelineFragment.adapter
        }
        // viewLifecycleOwner drops this observer when the view is destroyed, so the next
        // onViewCreated can add it again without duplicates.
        viewModel.items.observe(viewLifecycleOwner, TimelineObserver(this, 2))
        timelineFragmentRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Tracking runs only once a scroll has settled, not for every frame of a scroll.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) trackVisibleItems()
            }
        })
        timelineSwipeRefreshLayout.run {
            setColorSchemeColors(ContextCompat.getColor(context,
                R.color.action_color))
            setOnRefreshListener(RefreshListener(this@TimelineFragment))
        }
    }

    // The layout manager outlives the view, so it leaves the old list here for the next view's list.
    override fun onDestroyView() {
        timelineFragmentRecyclerView.layoutManager = null
        super.onDestroyView()
    }

    // Items that stay at least 75% visible for a second are recorded as seen
    fun trackVisibleItems() {
        if (!viewModel.tracking.isEnabled()) return
        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
        val rect = Rect()
        timelineFragmentRecyclerView.getGlobalVisibleRect(rect)
        // Positions come from the layout manager, and positions without an attached view are
        // skipped.
        for (i in firstVisibleItem..lastVisibleItem) {
            val view = layoutManager.findViewByPosition(i) ?: continue
            val holder =
                if (view == null) null else
                    timelineFragmentRecyclerView.getChildViewHolder(view)
            val baseHolder = holder as? BaseTimelineItemViewHolder
            if (holder == null || baseHolder == null) continue
            val visibleRect = Rect()
            val isVisible = view.getLocalVisibleRect(visibleRect)
            // The Int height is divided by a Double, so the result is fractional: 150 visible
            // pixels of a 200-pixel view give 75.0 and qualify, while 140 gives 70.0 and does not.
            val visiblePercentage = if (isVisible) (visibleRect.height() / view.measuredHeight.toDouble()) * 100 else
                0.0
            if (visiblePercentage >= 75) {
                launch {
                    delay(1000)
                    // After the delay the view must still be VISIBLE, and an item without an id is
                    // dropped through return@launch.
                    if (view.visibility == View.VISIBLE && holder is BaseTimelineItemViewHolder) {
                        viewModel.seenItems.put(baseHolder.timelineItem?.item?.id ?: return@launch,
                            System.currentTimeMillis())
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (viewModel.isOwnPersonalTimeline()) {
            val currentTime = TimeProvider.currentTime()
            // Refresh when the last refresh is over a minute old and the list is near the top
            if (((currentTime - sessionViewModel.lastRefreshTime) > 60000) && (layoutManager.findFirstVisibleItemPosition() <
                        2)) {
                viewModel.refreshTimeline()
            }
        }
        // Tracking also runs on resume, because items already on screen would otherwise wait for
        // the next scroll to count as seen.
        trackVisibleItems()
    }

    override fun onStart() {
        super.onStart()
        // Reached items are saved only when tracking is enabled, in the view model's coroutine
        // scope.
        if (viewModel.tracking.isEnabled()) viewModel.launch {
            saveReachedItems(viewModel)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 3 is handled here only on the own personal timeline, and any other
        // combination goes to super. A code-3 result other than RESULT_OK does nothing.
        if (requestCode == 3 && viewModel.isOwnPersonalTimeline()) {
            if (resultCode == Activity.RESULT_OK) {
                viewModel.loadNewTimelineItems()
                // New items are loaded, so the pending-count label is hidden.
                itemCountTextView.visibility = View.GONE
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onItemChanged(item: TimelineItem) {
        viewModel.launch {
            toggleSubscription(viewModel, item)
        }
    }

    override fun onReportAdded(item: TimelineItemModel) {
        navigator.openTimelineItem(item.item.id)
    }

    override fun onReportRemoved(item: TimelineItemModel) {
    }

    override fun onReportChanged(item: TimelineItemModel) {
        navigator.openTimelineItem(item.item.id)
    }

    override fun <T : MoreOptionItem> onCopyLinkSelected(item: T) {
        ActivityScopes.share(requireContext(),
            "https://" + viewModel.serverConfig.getDomain() + "/timeline/item/" + item.itemId())
    }

    override fun <T : MoreOptionItem> onDeleteSelected(item: T) {
        viewModel.launch {
            deletePost(viewModel, item.itemId())
        }
    }

    override fun onReportHidden(item: TimelineItemModel) {
        viewModel.launch {
            toggleLike(item, viewModel)
        }
    }

    override fun onReportShown(item: TimelineItemModel) {
        navigator.openTarget(this, item.item.targetType, item.item.realTargetId)
    }

    override fun dismiss() {
        // dismiss, refresh and onDataChanged all open post creation for the current sender. They
        // differ only in the extra key passed: file picker, none, or image picker.
        navigator.openCreatePost(this, viewModel.senderId, viewModel.senderType,
            "key_open_file_picker", viewModel.senderName)
    }

    override fun refresh() {
        navigator.openCreatePost(this, viewModel.senderId, viewModel.senderType, null, viewModel.senderName)
    }

    override fun scrollToTop() {
        // Scrolling to position 0 is skipped when the adapter is empty.
        if (adapter.itemCount > 0) {
            timelineFragmentRecyclerView.scrollToPosition(0)
        }
    }

    override fun onText(text: String) {
        linkOpener.openLink(text, viewModel.senderId, viewModel.feedType)
    }

    override fun onHideItem(item: TimelineItemModel) {
        // These run as two separate coroutines, so markSeen does not wait for hideItem to finish.
        viewModel.launch {
            hideItem(viewModel, item)
        }
        viewModel.launch {
            markSeen(item, viewModel)
        }
    }

    override fun onDataChanged() {
        navigator.openCreatePost(this, viewModel.senderId, viewModel.senderType, "key_open_image_picker",
            viewModel.senderName)
    }

    override fun onAttachmentsSelected(items: List<Attachment>) {
        navigator.openAttachments(items)
    }

    override fun onSenderSelected(item: Sender) {
        try {
            when (viewModel.feedType) {
                FeedType.USER_TIMELINE, FeedType.PAGE_TIMELINE, FeedType.COMMUNITY_TIMELINE -> {
                    // A match on either id or slug counts as the timeline's own sender. In that
                    // case the fragment re-subscribes to ownSenderEvent instead of navigating.
                    // Removing the observers first keeps only one subscribed.
                    if (item.id == viewModel.senderId || item.slug == viewModel.senderId) {
                        viewModel.ownSenderEvent.removeObservers(this)
                        viewModel.ownSenderEvent.observe(this, TimelineObserver(this, 1))
                    } else navigator.openSender(item)
                }
                else -> navigator.openSender(item)
            }
        } catch (exception: Exception) {
            // Any exception while handling the pick is not rethrown; it switches to observing
            // reload events.
            observeReloadEvents()
        }
    }

    override fun onItemSelected(item: TimelineItemModel) {
        try {
            when (item.item.type) {
                TimelineItemType.EVENT -> {
                    // Only the tapped item's observer stays, so an earlier tap's item is not opened.
                    viewModel.eventPermission.removeObservers(this)
                    // The observer is registered before the permission check is started, so the
                    // result has a listener. If the event data or id is missing, the method
                    // returns and the observer stays registered.
                    viewModel.eventPermission.observe(this, TimelineItemObserver(this, item, 1))
                    val event = item.item.data?.event ?: return
                    viewModel.checkTimelineItemPermission(event.eventId ?: return,
                        TimelineItemType.EVENT)
                }

                TimelineItemType.PAGE -> {
                    viewModel.pagePermission.removeObservers(this)
                    viewModel.pagePermission.observe(this, TimelineItemObserver(this, item, 0))
                    val page = item.item.data?.page ?: return
                    viewModel.checkTimelineItemPermission(page.target?.params?.pageId ?:
                    return, TimelineItemType.PAGE)
                }

                TimelineItemType.WIKI -> {
                    val params = item.item.data?.article?.target?.params
                    linkOpener.navigate(navigator.getWikiLink(params))
                }

                TimelineItemType.COMMUNITY -> {
                    // A community without an id is opened with an empty string.
                    navigator.openCommunity(item.item.data?.community?.id ?: "")
                }

                TimelineItemType.BLOG -> {
                    val params = item.item.data?.article?.target?.params
                    val article =
                        BlogArticleModel(BlogArticleEntity.empty().run {
                            params?.let {
                                BlogArticleEntity(
                                    it.articleId ?: "", it.appId, it.senderId, slug = it.slug)
                            } ?: this
                        })
                    fragmentListener?.onArticleSelected(article)
                }

                else -> navigator.openTimelineItem(item.item.id)
            }
        } catch (exception: Exception) {
            observeReloadEvents()
        }
    }

    fun observeReloadEvents() {
        // Removing the observers first means repeated failures leave a single reload observer, not
        // one per failure.
        viewModel.reloadEvent.removeObservers(this)
        viewModel.reloadEvent.observe(this, TimelineObserver(this, 0))
    }

    override fun openImages(images: List<*>) = navigator.openImages(images)

    override fun articleUrl(params: TimelineTargetParams?) = navigator.articleUrl(params)

    override fun openLink(url: String?) {
        // A null url is ignored, so nothing is opened.
        if (url != null) linkOpener.navigate(url)
    }

}
