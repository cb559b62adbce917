package app.chat.message

/** The contact, its list row and the created channel, as the new chat names them. */
typealias Contact = model.Contact
typealias ContactMessage = model.ContactMessage
typealias Channel = com.quaranix.messenger.android.io.model.receive.ChannelResponse
