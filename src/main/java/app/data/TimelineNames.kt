package app.data

typealias TimelineItem = model.TimelineItem

/** The sender whose header was tapped in a timeline row. */
typealias TimelineEntry = com.quaranix.messenger.android.io.persistence.data.Sender
