package app.chat

/**
 * Joins the chat screens to the messaging core.
 */
class ChatBridge
