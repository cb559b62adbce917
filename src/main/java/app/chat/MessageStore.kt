package app.chat

/**
 * The stored chat messages.
 */
class MessageStore
