package k6

/** The app database's message dao wrapper. */
typealias MessageDaoWrapper = app.messages.MessageDaoWrapper
