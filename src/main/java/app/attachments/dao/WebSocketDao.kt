package app.attachments.dao

/**
 * The app database's web socket dao.
 */
abstract class WebSocketDao
