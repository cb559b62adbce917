package app.attachments.dao

/**
 * The app database's channel dao.
 */
abstract class ChannelDao
