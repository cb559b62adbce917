package app.settings

/**
 * The app database's settings dao.
 */
abstract class SettingsDao
