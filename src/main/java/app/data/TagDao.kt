package app.data

/**
 * The app database's tag dao.
 */
abstract class TagDao
