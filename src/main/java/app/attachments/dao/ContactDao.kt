package app.attachments.dao

/**
 * The app database's contact dao.
 */
abstract class ContactDao
