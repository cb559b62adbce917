package app.attachments.dao

/**
 * The app database's mapper dao.
 */
abstract class MapperDao
