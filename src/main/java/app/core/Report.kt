package app.core

/** A timeline row event (open, like, target) as the adapter reports it. */
typealias Report = app.chat.message.TimelineItemModel
