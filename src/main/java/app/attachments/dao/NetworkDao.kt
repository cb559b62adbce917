package app.attachments.dao

/**
 * The app database's network dao.
 */
abstract class NetworkDao
