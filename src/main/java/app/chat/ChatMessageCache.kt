package app.chat

/**
 * Chat messages held in memory.
 */
class ChatMessageCache
