package daos

/** The app database's channel and message dao wrappers. */
typealias ChannelDaoWrapper = app.data.ChannelDaoWrapper
typealias MessageDaoWrapper = app.messages.MessageDaoWrapper
