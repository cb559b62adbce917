package app.data

/** The app database's message dao wrapper. */
typealias MessageDaoWrapper = app.messages.MessageDaoWrapper
