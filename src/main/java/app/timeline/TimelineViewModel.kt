/*
 * Backs a timeline screen by building a paged list of timeline items from the injected data source
 * factory and running LoadMoreItemsAction once the end of the loaded data is reached. It exposes
 * loading, refresh, new-item and permission results as LiveData and SingleLiveEvent fields for the
 * view. Coroutines launched through the view model itself run on the injected context plus a job
 * that onCleared cancels and replaces. Web socket observers for personal-timeline topics and for
 * single items are registered with observeForever and kept in one map keyed by subscription key.
 * That map blocks a second registration for the same key and lets onCleared remove every observer.
 */
package app.timeline

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.base.FeatureManager
import app.base.ResourceProvider
import app.channel2.TimelineInteractor
import app.chat.message.SharedPrefsStorage
import app.chat.message.UiListItem
import app.core.SingleLiveEvent
import app.data.CommentRepository
import app.data.TimelineLikeRepository
import app.database.PayloadLambda
import app.error.ErrorHandler
import app.repository.CommentInteractor
import app.repository.InvalidationTracker
import app.repository.LikesRepository
import app.repository.LiveDataProvider
import app.util.Throttler
import app.websocket.NavigationService
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.feature.home.news.FeedType
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum
import com.quaranix.messenger.android.io.model.receive.TimelineItemType
import com.quaranix.messenger.android.io.model.receive.WebSocketResponse
import com.quaranix.messenger.android.io.network.UnsuccessfulRequestException
import com.quaranix.messenger.android.io.network.WebSocketService
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * dataSourceFactory is only read to build timelinePagedList, while newTimelineItemsCount is a
 * MutableLiveData supplied by the caller and re-exposed unchanged as a property.
 */
class TimelineViewModel(
    val timelineInteractor: TimelineInteractor,
    val featureManager: FeatureManager,
    val viewModelErrorHandler: ErrorHandler,
    dataSourceFactory: DataSource.Factory<Int, UiListItem>,
    val commentRepository: CommentRepository,
    val commentInteractor: CommentInteractor,
    val timelineRepository: TimelineLikeRepository,
    val sharedPrefsStorage: SharedPrefsStorage,
    private val coroutineCtx: CoroutineContext,
    private val likesRepository: LikesRepository,
    val senderId: String,
    private val timelineRelationId: String?,
    val webSocketSubscriptionManager: NavigationService,
    val timelineType: String,
    val invalidationTracker: InvalidationTracker,
    val feedType: FeedType,
    newTimelineItemsCount: MutableLiveData<Int>,
    translationsRepository: LiveDataProvider
) : ResourceProvider(translationsRepository), CoroutineScope {

    /**
     * A var because onCleared swaps in a fresh Job after cancelling the old one.
     */
    private var viewModelJob: CompletableJob = Job()

    val newTimelineItemsCount = newTimelineItemsCount

    /**
     * The getter is recomputed on each access, so every launch picks up the current viewModelJob,
     * and cancelling that job stops all coroutines started through this scope but not those on
     * viewModelScope.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineCtx + viewModelJob

    /**
     * Pages of 8 items with a prefetch distance of 2, so the next page is requested when the view
     * gets within 2 items of the loaded end, and a maximum size of Int.MAX_VALUE keeps loaded
     * pages in memory.
     */
    private val timelineConfig: PagedList.Config = PagedList.Config.Builder()
        .setPageSize(8)
        .setPrefetchDistance(2)
        .setEnablePlaceholders(true)
        .setInitialLoadSizeHint(8)
        .setMaxSize(Int.MAX_VALUE)
        .build()

    /**
     * Only reset in the shown code, which happens in onCleared.
     */
    private val throttler = Throttler(0)

    /**
     * Paged timeline items
     */
    val timelinePagedList: LiveData<PagedList<UiListItem>> =
        LivePagedListBuilder(dataSourceFactory.map(PayloadLambda(this)), timelineConfig)
            .setBoundaryCallback(object : PagedList.BoundaryCallback<UiListItem>() {
                // The paging library calls this when the data source has no more items after
                // itemAtEnd, which is the cue to fetch more from the server.
                override fun onItemAtEndLoaded(itemAtEnd: UiListItem) {
                    // Runs on this view model's scope, so onCleared cancels a fetch still in
                    // progress.
                    launch {
                        LoadMoreItemsAction(this@TimelineViewModel)()
                    }
                }

                // For the personal timeline, registers one observer for each of three topics the
                // first time the front of the list is loaded; the integer given to each
                // TimelineSocketObserver differs per topic (2, 0 and 1).
                override fun onItemAtFrontLoaded(itemAtFront: UiListItem) {
                    if (feedType === FeedType.PERSONAL_TIMELINE) {
                        val topicKey = NavigationService.SubscriptionKey(
                            domainId = "",
                            targetType = null,
                            targetId = null,
                            topic = WebSocketService.Topic.LANDING_PAGE_TIMELINE.topic
                        )
                        // This callback can fire again after a refresh, and the containsKey guard
                        // keeps each topic observed once.
                        if (!webSocketObservers.containsKey(topicKey)) {
                            // The key is known to be absent here, so getOrElse always creates a
                            // new observer.
                            val webSocketObserver = webSocketObservers.getOrElse(topicKey) {
                                TimelineSocketObserver(this@TimelineViewModel, 2)
                            }
                            // observeForever is not tied to a lifecycle, so the observer must be
                            // kept in the map for onCleared to remove it.
                            webSocketSubscriptionManager.liveDataFor(topicKey)
                                .observeForever(webSocketObserver)
                            webSocketObservers[topicKey] = webSocketObserver
                        }
                    }
                    // Same registration as above for the new-comments topic.
                    if (feedType === FeedType.PERSONAL_TIMELINE) {
                        val topicKey = NavigationService.SubscriptionKey(
                            domainId = "",
                            targetType = null,
                            targetId = null,
                            topic = WebSocketService.Topic.NEW_COMMENTS.topic
                        )
                        if (!webSocketObservers.containsKey(topicKey)) {
                            val webSocketObserver = webSocketObservers.getOrElse(topicKey) {
                                TimelineSocketObserver(this@TimelineViewModel, 0)
                            }
                            webSocketSubscriptionManager.liveDataFor(topicKey)
                                .observeForever(webSocketObserver)
                            webSocketObservers[topicKey] = webSocketObserver
                        }
                    }
                    // Same registration again for the new-likes topic.
                    if (feedType === FeedType.PERSONAL_TIMELINE) {
                        val topicKey = NavigationService.SubscriptionKey(
                            domainId = "",
                            targetType = null,
                            targetId = null,
                            topic = WebSocketService.Topic.NEW_LIKES.topic
                        )
                        if (!webSocketObservers.containsKey(topicKey)) {
                            val webSocketObserver = webSocketObservers.getOrElse(topicKey) {
                                TimelineSocketObserver(this@TimelineViewModel, 1)
                            }
                            webSocketSubscriptionManager.liveDataFor(topicKey)
                                .observeForever(webSocketObserver)
                            webSocketObservers[topicKey] = webSocketObserver
                        }
                    }
                }
            }).build()

    private val lastFetchTimes = mutableMapOf<String, Long>()

    /**
     * Whether timeline data is currently being loaded
     */
    val isLoading = MutableLiveData<Boolean>(false)

    /**
     * Only set to false in the shown code, once the sync in refreshTimeline returns.
     */
    val isRefreshing = MutableLiveData<Boolean>(false)

    /**
     * Whether new timeline items are available
     */
    val hasNewItems = MutableLiveData<Boolean>(false)

    /**
     * False means the user has no permission to see the requested community
     */
    val workspacePermission = SingleLiveEvent<Boolean>()

    /**
     * False means the user has no permission to see the requested page
     */
    val pagePermission = SingleLiveEvent<Boolean>()

    /**
     * False means the user has no permission to see the requested event
     */
    val eventPermission = SingleLiveEvent<Boolean>()

    /**
     * A LiveData dedicated to web socket response
     */
    val liveWebSocketResponse: MutableLiveData<WebSocketResponse> = MutableLiveData()

    /**
     * Web socket observers by subscription key, removed again when the view model is cleared
     */
    private val webSocketObservers =
        mutableMapOf<NavigationService.SubscriptionKey, Observer<WebSocketResponse>>()

    /**
     * A translated string delivered as LiveData through ResourceProvider.
     */
    val noPermissionSubtitle = getLiveString(R.string.shared_no_permission_subtitle)

    val alreadyOnRequestedViewError = getLiveString(R.string.shared_already_on_requested_view_error)

    /** The feed's list, loading state and new-items count as the screen reads them. */
    val items get() = timelinePagedList
    /**
     * Aliases under the names the screen binds to, each returning the same underlying object.
     */
    val loadingState get() = isLoading
    val newItemsCount get() = newTimelineItemsCount

    /** A swipe refresh: reloads the feed and checks for new items. */
    fun load(force: Boolean) = refreshTimeline(force)

    /** Shown when the user opens the timeline they are on. */
    val ownSenderEvent get() = alreadyOnRequestedViewError

    /** Shown when an item could not be opened. */
    val reloadEvent get() = noPermissionSubtitle

    val errorEvent = SingleLiveEvent<String>()

    /** Whether items seen on screen are recorded and sent as read. */
    val tracking get() = featureManager

    /** Ids of the items seen on screen, with when, until they are sent. */
    val seenItems: MutableMap<String, Long> = java.util.concurrent.ConcurrentHashMap()

    /** The instance the timeline's links point to. */
    val serverConfig get() = sharedPrefsStorage

    /** The sender type a new post is written for. */
    val senderType get() = timelineType

    var senderName: String = ""

    /**
     * Cancelling the job stops running coroutines, and the replacement Job keeps coroutineContext
     * usable for anything launched later.
     */
    override fun onCleared() {
        viewModelJob.cancel()
        viewModelJob = Job()
        throttler.reset()

        // Removes each forever observer from the LiveData it was registered on; the map is cleared
        // only after the loop, so it is not modified while its keys are iterated.
        webSocketObservers.keys.forEach { topic ->
            val webSocketObserver = webSocketObservers[topic] ?: return@forEach
            webSocketSubscriptionManager.liveDataFor(topic).removeObserver(webSocketObserver)
        }
        webSocketObservers.clear()
        // Leaving one's own sender timeline sets the shared invalidation flag, which
        // refreshTimeline resets to false on the personal feed.
        if (timelineType == "sender" && senderId == sharedPrefsStorage.currentUserId()) {
            invalidationTracker.invalidated.value = true
        }
    }

    /**
     * True only when both hold. For example, a matching user id with timelineType "sender" gives
     * false.
     */
    fun isOwnPersonalTimeline() = sharedPrefsStorage.currentUserId() == senderId
            && timelineType == "personal"

    /**
     * Always starts a synced getTimeline for senderId. On the personal feed it also runs
     * RefreshPersonalTimelineAction, clears the invalidation flag and stamps the refresh time. It
     * checks for new items only when the feature is enabled and the caller asked for it.
     */
    fun refreshTimeline(shouldLoadNewTimelineItems: Boolean = false) {
        isLoading.value = true
        if (feedType === FeedType.PERSONAL_TIMELINE) {
            launch { RefreshPersonalTimelineAction(this@TimelineViewModel)() }
            invalidationTracker.invalidated.value = false
            invalidationTracker.lastRefreshTime = System.currentTimeMillis()
            if (featureManager.isNewTimelineEnabled() && shouldLoadNewTimelineItems) {
                loadNewTimelineItems()
            }
        }
        // isRefreshing and isLoading are cleared only after getTimeline returns, on the main-safe
        // scope context.
        launch {
            timelineInteractor.getTimeline(
                groupId = senderId,
                sync = true,
                timelineType = timelineType
            )
            isRefreshing.value = false
            isLoading.value = false
        }
    }

    /**
     * Maps the item type to a path segment ("workspaces", "pages" or "events") and posts whether
     * the permission call succeeded to the matching event. For example, PAGE with slug "x" calls
     * getTimelineItemPermission("pages", "x") and posts false on a non-2xx response.
     */
    fun checkTimelineItemPermission(slug: String, itemType: TimelineItemType) {
        launch {
            // A failed call goes to the error handler and posts nothing.
            try {
                // The when's value, the call itself, is not used, and any other item type returns
                // without a request.
                when (itemType) {
                    TimelineItemType.COMMUNITY -> {
                        val communityItemCall =
                            timelineInteractor.api.getTimelineItemPermission("workspaces", slug)
                        workspacePermission.value = communityItemCall.isSuccessful
                        communityItemCall
                    }
                    TimelineItemType.PAGE -> {
                        val pageItemCall = timelineInteractor.api.getTimelineItemPermission("pages", slug)
                        pagePermission.value = pageItemCall.isSuccessful
                        pageItemCall
                    }
                    TimelineItemType.EVENT -> {
                        val eventItemCall = timelineInteractor.api.getTimelineItemPermission("events", slug)
                        eventPermission.value = eventItemCall.isSuccessful
                        eventItemCall
                    }
                    else -> return@launch
                }
            } catch (exception: Exception) {
                viewModelErrorHandler.handle(exception)
            }
        }
    }

    /**
     * Checks whether new items are available for the current user's timeline
     */
    fun loadNewTimelineItems(): Job {
        return launch {
            try {
                isLoading.value = true
                val response = timelineInteractor.getNewTimelineItems(
                    senderId = sharedPrefsStorage.currentUserId(),
                    page = 0,
                    pageSize = 1
                )
                // A null response falls through to the else branch and is treated like an
                // unsuccessful one.
                if (response?.isSuccessful == true) {
                    // An empty page means nothing is new: hasNewItems stays unchanged.
                    if (response.body()?.content.isNullOrEmpty()) return@launch
                    // let the user know that new items are available
                    hasNewItems.value = true
                    // The shared count is set to 0 at the same moment the new-items flag is
                    // raised.
                    newTimelineItemsCount.value = 0
                } else {
                    // Thrown so the failure reaches the error handler below, while finally still
                    // clears isLoading.
                    throw UnsuccessfulRequestException
                }
            } catch (exception: Exception) {
                viewModelErrorHandler.handle(exception)
            } finally {
                isLoading.value = false
            }
        }
    }

    /**
     * Subscribes to new likes for one item, keyed by its realTargetId and comment subscription
     * token, and skips items whose token is null or blank.
     */
    fun subscribeForTimelineUpdates(uiListItem: UiListItem) {
        // Runs on viewModelScope rather than this scope, so cancelling viewModelJob does not
        // affect it, but its observer still sits in the shared map that onCleared empties.
        viewModelScope.launch {
            val commentSubscriptionToken = uiListItem.timelineItem.commentSubscriptionToken
            if (commentSubscriptionToken.isNullOrBlank()) return@launch
            val topicKey = NavigationService.SubscriptionKey(
                domainId = uiListItem.timelineItem.realTargetId,
                targetType = TargetTypeEnum.TIMELINE_ITEM.value,
                targetId = commentSubscriptionToken,
                topic = WebSocketService.Topic.NEW_LIKES.topic
            )
            // An item can be bound more than once, and this guard keeps one observer per item key.
            if (webSocketObservers.containsKey(topicKey)) return@launch
            val webSocketObserver = webSocketObservers.getOrElse(topicKey) {
                TimelineSocketObserver(this@TimelineViewModel, 4)
            }
            webSocketSubscriptionManager.liveDataFor(topicKey).observeForever(webSocketObserver)
            webSocketObservers[topicKey] = webSocketObserver
        }
    }
}
