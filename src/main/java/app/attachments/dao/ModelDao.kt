package app.attachments.dao

/**
 * The app database's model dao.
 */
abstract class ModelDao
