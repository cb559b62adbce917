package app.attachments.dao

/**
 * The app database's document dao.
 */
abstract class DocumentDao
