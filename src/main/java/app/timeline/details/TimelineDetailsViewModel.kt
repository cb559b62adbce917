package app.timeline.details

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.channel.TextCallback
import com.quaranix.messenger.android.io.model.receive.WebSocketResponse
import com.quaranix.messenger.android.io.persistence.data.Attachment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import model.TimelineItem
import org.koin.core.context.GlobalContext
import repository.TimelineLikeRepository
import kotlin.coroutines.CoroutineContext

/** A timeline item's details: the item shown, and the socket events about it. */
class TimelineDetailsViewModel : ViewModel(), CoroutineScope {
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main

    val webSocketEvents = MutableLiveData<WebSocketResponse?>()

    /** The item shown; none once it was reported away. */
    val item = MutableLiveData<TimelineItemState?>()

    /** The stored item; its links go to [linkHandler]. */
    fun load(itemId: String, linkHandler: TextCallback) {
        val stored = GlobalContext.get().get<TimelineLikeRepository>().getTimelineItem(itemId) ?: return
        item.value = TimelineItemState(TimelineItemState.Holder(stored, emptyList()), linkHandler)
    }

    suspend fun removeReportedItem(itemId: String) {
        if (item.value?.holder?.item?.id == itemId) item.value = null
    }

    override fun onCleared() {
        coroutineContext[kotlinx.coroutines.Job]?.cancel()
    }

    /** The item with its attachments, and where its links go. */
    class TimelineItemState(@JvmField val holder: Holder?, @JvmField val linkHandler: TextCallback) {
        class Holder(@JvmField val item: TimelineItem, @JvmField val attachments: List<Attachment>)
    }
}
