package app.data

/**
 * The app database's channel dao wrapper.
 */
abstract class ChannelDaoWrapper
