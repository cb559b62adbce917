package app.channellist

/**
 * Builds channel lists.
 */
class ChannelListFactory
