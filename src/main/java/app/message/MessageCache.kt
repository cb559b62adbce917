package app.message

/**
 * Messages held in memory.
 */
class MessageCache
