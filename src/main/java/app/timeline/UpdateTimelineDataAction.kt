/*
 * Suspending action that writes the given TimelineData under an id through the timeline DAO's
 * create-or-update call.
 */
package app.timeline

import com.quaranix.messenger.android.io.persistence.data.TimelineData

class UpdateTimelineDataAction(
    private val viewModel: TimelineViewModel,
    private val id: String,
    private val data: TimelineData,
) {

    suspend operator fun invoke() {
        viewModel.timelineRepository.timelineDao.createOrUpdateTimelineData(
            id,
            data
        )
    }
}
