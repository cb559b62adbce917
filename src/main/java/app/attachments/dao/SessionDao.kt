package app.attachments.dao

/**
 * The app database's session dao.
 */
abstract class SessionDao
