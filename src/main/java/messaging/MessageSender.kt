package messaging

import app.attachments.dao.AbstractMessageDao
import app.channel2.ChannelsRepository
import app.channel3.ChainedFunction
import app.channel3.FileSender
import app.channel3.MessageWithUploads
import app.chat.message.SharedPrefsStorage
import app.feature.callbacks.ResultCallback
import io.reactivex.rxjava3.core.Observable
import j6.Upload

/** Sends the messages written in one channel, as the signed-in user. */
class MessageSender(
    @JvmField val messageDao: AbstractMessageDao,
    @JvmField val channelId: String,
    @JvmField val userSession: SharedPrefsStorage,
    private val fileSender: FileSender,
    private val repository: ChannelsRepository,
) {
    /**
     * Stores [text] as SENDING, timed after the channel's latest message (ChainedFunction kind 3,
     * ResultCallback kind 5), so that it is the latest one, and posts it with the uploaded files.
     */
    suspend fun send(text: String, uploads: List<Upload> = emptyList()) {
        ResultCallback(this).accept((ChainedFunction(fileSender).apply(text) as Observable<*>).blockingFirst())
        val message = messageDao.getLatestByChannel(channelId)
        repository.postMessage(MessageWithUploads(j6.Message(message.id.orEmpty(), channelId, message.message), uploads))
    }
}
