package app.timeline

import com.quaranix.messenger.android.io.persistence.data.Sender

interface TimelineItemListener2 {
    /**
     * Receives the Sender whose header was tapped, unlike TimelineItemChangeListener, which receives a TimelineItem.
     */
    fun onItemUpdated(item: Sender)
}
