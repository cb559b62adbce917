package app.db.wrapper

/** The app database's message dao wrapper. */
typealias MessageDaoWrapper = app.messages.MessageDaoWrapper
