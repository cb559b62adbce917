package app.data

/**
 * The app's client records in the app database.
 */
abstract class ClientDao
