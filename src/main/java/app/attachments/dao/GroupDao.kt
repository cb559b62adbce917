package app.attachments.dao

/**
 * The app database's group dao.
 */
abstract class GroupDao
