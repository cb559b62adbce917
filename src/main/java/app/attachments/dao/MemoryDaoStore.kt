package app.attachments.dao

/**
 * The app database's memory dao store.
 */
abstract class MemoryDaoStore
