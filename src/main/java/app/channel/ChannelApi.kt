package app.channel

/**
 * The channels' calls.
 */
class ChannelApi
