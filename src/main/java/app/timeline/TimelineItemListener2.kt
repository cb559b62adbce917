package app.timeline

import app.data.TimelineEntry

interface TimelineItemListener2 {
    /**
     * Receives a TimelineEntry, unlike TimelineItemChangeListener, which receives a TimelineItem.
     */
    fun onItemUpdated(item: TimelineEntry)
}
