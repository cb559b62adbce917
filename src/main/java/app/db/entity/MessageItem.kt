package app.db.entity

/** A paged chat row of the app database. */
typealias MessageItem = entity.MessageItem
