package app.db.entity

/** A channel as the server last returned it. */
typealias Channel = com.quaranix.messenger.android.io.model.receive.ChannelResponse
