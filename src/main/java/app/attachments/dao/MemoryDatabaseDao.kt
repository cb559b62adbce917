package app.attachments.dao

/**
 * The in-memory database's DAO.
 */
abstract class MemoryDatabaseDao
