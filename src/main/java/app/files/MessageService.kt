package app.files

import app.chat.MessageStore
import app.message.MessageCache

/**
 * Sends and keeps the messages with files.
 */
class MessageService(private val store: MessageStore, private val cache: MessageCache)
