package app.core

/**
 * The app's configuration.
 */
class AppConfig
