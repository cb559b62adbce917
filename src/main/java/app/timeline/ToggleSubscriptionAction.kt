/*
 * Suspending action that passes one timeline item to the view model's interactor to toggle its
 * subscription.
 */
package app.timeline

import app.data.TimelineItem

class ToggleSubscriptionAction(
    private val viewModel: TimelineViewModel,
    private val item: TimelineItem,
) {

    suspend operator fun invoke() {
        viewModel.timelineInteractor.toggleSubscription(item)
    }
}
