package app.data

/**
 * The instance's configuration.
 */
class ConfigStore
