package messaging

import app.attachments.dao.AbstractMessageDao
import app.chat.message.SharedPrefsStorage

/** Sends the messages written in one channel, as the signed-in user. */
class MessageSender(
    @JvmField val messageDao: AbstractMessageDao,
    @JvmField val channelId: String,
    @JvmField val userSession: SharedPrefsStorage
)
