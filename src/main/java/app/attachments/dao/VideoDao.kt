package app.attachments.dao

/**
 * The app database's video dao.
 */
abstract class VideoDao
