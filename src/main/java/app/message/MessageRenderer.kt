package app.message

/**
 * Renders messages.
 */
class MessageRenderer
