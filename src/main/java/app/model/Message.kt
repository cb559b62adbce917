package app.model

/** A message of a channel as the chat list shows it. */
typealias Message = j6.Message
