package app.attachments.dao

/**
 * The app database's helper dao.
 */
abstract class HelperDao
