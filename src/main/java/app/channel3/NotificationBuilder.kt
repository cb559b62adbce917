package app.channel3

/**
 * Builds the app's notifications.
 */
class NotificationBuilder
