package app.attachments.dao

/**
 * The app database's metrics dao.
 */
abstract class MetricsDao
