package app.channelstate

/**
 * The state of the open channel.
 */
class ChannelState
