package app.attachments.dao

/**
 * The app database's event dao.
 */
abstract class EventDao
