package app.timeline.details

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.channel.TextCallback
import app.channel2.LikeCountRepository
import app.channel2.TimelineInteractor
import app.chat.message.SharedPrefsStorage
import app.error.ErrorHandler
import app.navigation.NavigationService
import app.repository.CommentInteractor
import app.repository.LiveDataProvider
import app.session.ScriptSession
import app.storage.CommentRepository
import app.storage.TimelineLikeRepository
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum
import com.quaranix.messenger.android.io.model.receive.WebSocketResponse
import com.quaranix.messenger.android.io.network.WebSocketService
import com.quaranix.messenger.android.io.persistence.data.Attachment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import model.TimelineItem
import observers.ObserverCallback
import kotlin.coroutines.CoroutineContext
import app.repository.TimelineInteractor as RepositoryTimelineInteractor

/** A timeline item's details: the item shown, and the socket events about it. */
class TimelineDetailsViewModel(
    val timelineInteractor: TimelineInteractor,
    val sharedPrefsStorage: SharedPrefsStorage,
    val errorHandler: ErrorHandler,
    val dispatcher: CoroutineContext,
    val networkSession: ScriptSession,
    val likeCountRepository: LikeCountRepository,
    val repositoryTimelineInteractor: RepositoryTimelineInteractor,
    val commentRepository: CommentRepository,
    val commentInteractor: CommentInteractor,
    val timelineLikeRepository: TimelineLikeRepository,
    val navigationService: NavigationService,
    val resourceProvider: LiveDataProvider,
) : ViewModel(), CoroutineScope {
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main

    val webSocketEvents = MutableLiveData<WebSocketResponse?>()

    /** The item shown; none once it was reported away. */
    val item = MutableLiveData<TimelineItemState?>()

    /** The socket's stream of the item's comments, observed into [webSocketEvents] while the screen is open. */
    private var events: Pair<app.websocket.NavigationService.SubscriptionKey, ObserverCallback>? = null

    /** The stored item; its links go to [linkHandler]. */
    fun load(itemId: String, linkHandler: TextCallback) {
        if (events == null) {
            val key = app.websocket.NavigationService.SubscriptionKey("", TargetTypeEnum.TIMELINE_ITEM.value, itemId, WebSocketService.Topic.NEW_COMMENTS.topic)
            events = key to ObserverCallback(this).also { navigationService.liveDataFor(key).observeForever(it) }
        }
        val stored = timelineLikeRepository.getTimelineItem(itemId) ?: return
        item.value = TimelineItemState(TimelineItemState.Holder(stored, emptyList()), linkHandler)
    }

    suspend fun removeReportedItem(itemId: String) {
        if (item.value?.holder?.item?.id == itemId) item.value = null
    }

    override fun onCleared() {
        coroutineContext[kotlinx.coroutines.Job]?.cancel()
        events?.let { (key, observer) -> navigationService.liveDataFor(key).removeObserver(observer) }
    }

    /** The item with its attachments, and where its links go. */
    class TimelineItemState(@JvmField val holder: Holder?, @JvmField val linkHandler: TextCallback) {
        /** The shared post's screen reads the link handler under this name. */
        val listener get() = linkHandler

        class Holder(@JvmField val item: TimelineItem, @JvmField val attachments: List<Attachment>)
    }
}
