package app.attachments.dao

/**
 * The app database's user dao.
 */
abstract class UserDao
