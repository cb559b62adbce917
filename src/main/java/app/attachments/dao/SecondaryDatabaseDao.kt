package app.attachments.dao

/**
 * The app database's secondary database dao.
 */
abstract class SecondaryDatabaseDao
