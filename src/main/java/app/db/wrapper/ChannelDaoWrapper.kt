package app.db.wrapper

/** The app database's channel dao wrapper. */
typealias ChannelDaoWrapper = app.data.ChannelDaoWrapper
