/*
 * Suspending action that reloads a timeline item by id and saves a copy with reported set to true.
 * An id with no stored item is skipped.
 */
package app.timeline

class UpdateReportedItemAction(
    private val viewModel: TimelineViewModel,
    private val id: String,
) {

    suspend operator fun invoke() {
        viewModel.timelineRepository.getTimelineItem(id)?.item?.let { item ->
            viewModel.timelineRepository.createOrUpdateTimelineItem(
                item.copy(reported = true)
            )
        }
    }
}
