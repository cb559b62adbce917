package app.attachments.dao

/**
 * The app database's push dao.
 */
abstract class PushDao
