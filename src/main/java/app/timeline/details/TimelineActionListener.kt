package app.timeline.details

import app.model.TimelineItem

/**
 * Listener for actions on a [TimelineItem].
 */
interface TimelineActionListener {

    /**
     * Called with the timeline item the action was triggered on.
     */
    fun onTimelineItemAction(item: TimelineItem)
}
