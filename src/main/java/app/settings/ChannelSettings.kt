package app.settings

/**
 * The channels' settings.
 */
class ChannelSettings
