package app.timeline

import com.quaranix.messenger.android.io.persistence.data.Sender

interface TimelineSenderListener {
    /**
     * Receives the Sender whose header was tapped, unlike TimelineItemChangeListener, which receives a TimelineItem.
     */
    fun onSenderSelected(item: Sender)
}
