package app.attachments.dao

/**
 * The app database's new colleague dao.
 */
abstract class NewColleagueDao
