package app.attachments.dao

/**
 * The app database's cache dao.
 */
abstract class CacheDao
