package app.attachments.dao

/**
 * The app database's profile dao.
 */
abstract class ProfileDao
