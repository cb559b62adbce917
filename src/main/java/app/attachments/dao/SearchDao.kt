package app.attachments.dao

/**
 * The app database's search dao.
 */
abstract class SearchDao
