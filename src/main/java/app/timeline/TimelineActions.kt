/*
 * Timeline row actions as suspend functions, each delegating to the view model's
 * timelineInteractor. Only saveReachedItems keeps state, and it does so by pruning the view
 * model's seenItems map.
 */
package app.timeline

import app.chat.message.TimelineItemModel
import app.model.TimelineItem

/** Marks the items seen on screen as read on the server, once each. */
suspend fun saveReachedItems(viewModel: TimelineViewModel) {
    // The loop runs over a copy of the keys, so entries can be removed during it. An id stays for
    // a later pass unless the server answered successfully.
    viewModel.seenItems.keys.toList().forEach { id ->
        if (viewModel.timelineInteractor.readTimelineItem(id)?.isSuccessful == true) viewModel.seenItems.remove(id)
    }
}

suspend fun toggleSubscription(viewModel: TimelineViewModel, item: TimelineItem) =
    ToggleSubscriptionAction(viewModel, item)()

suspend fun deletePost(viewModel: TimelineViewModel, id: String) {
    viewModel.timelineInteractor.deletePost(id)
}

suspend fun toggleLike(item: TimelineItemModel, viewModel: TimelineViewModel) {
    viewModel.timelineInteractor.toggleLike(item.item)
}

/** Hides the item from this device's feed. */
suspend fun hideItem(viewModel: TimelineViewModel, item: TimelineItemModel) {
    viewModel.timelineInteractor.hideItem(item.item.id)
}

suspend fun markSeen(item: TimelineItemModel, viewModel: TimelineViewModel) {
    viewModel.timelineInteractor.readTimelineItem(item.item.id)
}
