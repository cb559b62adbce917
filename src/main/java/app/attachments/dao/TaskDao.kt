package app.attachments.dao

/**
 * The app database's task dao.
 */
abstract class TaskDao
