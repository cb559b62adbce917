package app.channel

/**
 * The stored channels.
 */
class ChannelRepository
