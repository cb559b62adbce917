package app.attachments.dao

/**
 * The app database's database dao.
 */
abstract class DatabaseDao
