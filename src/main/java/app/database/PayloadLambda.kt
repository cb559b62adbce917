package app.database

import androidx.arch.core.util.Function
import app.chat.message.UiListItem
import app.timeline.TimelineViewModel

/** Subscribes each row the paged list loads to its item's like updates, and passes it on. */
class PayloadLambda(private val viewModel: TimelineViewModel) : Function<UiListItem, UiListItem> {
    override fun apply(input: UiListItem): UiListItem {
        viewModel.subscribeForTimelineUpdates(input)
        return input
    }
}
