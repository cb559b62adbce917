package app.attachments.dao

/**
 * The app database's image dao.
 */
abstract class ImageDao
