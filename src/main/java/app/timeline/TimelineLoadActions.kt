package app.timeline

import androidx.lifecycle.Observer
import com.quaranix.messenger.android.io.model.receive.WebSocketResponse

/** Loads the page after the items the feed holds, unless the last one came short of full. */
class LoadMoreItemsAction(private val viewModel: TimelineViewModel) {
    suspend operator fun invoke() {
        val loaded = viewModel.timelinePagedList.value?.size ?: 0
        // A page short of full was the timeline's last: loading it again would only store it again.
        if (loaded % 8 != 0) return
        viewModel.timelineInteractor.getTimeline(viewModel.senderId, page = loaded / 8, offset = 0, filter = viewModel.timelineType)
    }
}

/** A refresh of the personal feed shows what is new, so the new-items notice goes. */
class RefreshPersonalTimelineAction(private val viewModel: TimelineViewModel) {
    operator fun invoke() {
        viewModel.hasNewItems.value = false
        viewModel.newTimelineItemsCount.value = 0
    }
}

/** Socket events of the feed: 0 new comments, 1 and 4 new likes, 2 new items on the landing page. */
class TimelineSocketObserver(private val viewModel: TimelineViewModel, private val kind: Int) : Observer<WebSocketResponse> {
    override fun onChanged(value: WebSocketResponse?) {
        if (value == null) return
        if (kind == 2) viewModel.loadNewTimelineItems() else viewModel.refreshTimeline()
    }
}
