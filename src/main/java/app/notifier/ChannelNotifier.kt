package app.notifier

/**
 * Notifies of channel events.
 */
class ChannelNotifier
