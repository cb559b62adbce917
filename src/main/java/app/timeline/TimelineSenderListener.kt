package app.timeline

import app.data.TimelineEntry

interface TimelineSenderListener {
    /**
     * Receives a TimelineEntry, unlike TimelineItemChangeListener, which receives a TimelineItem.
     */
    fun onSenderSelected(item: TimelineEntry)
}
