package app.channel2

import app.attachments.dao.AttachmentDao
import app.attachments.dao.DocumentDao
import app.attachments.dao.ImageDao
import app.attachments.dao.MessageDao
import app.error.ErrorHandler
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import kotlin.coroutines.CoroutineContext

/**
 * The channels' calls to the server with the stores of their attachments: attachments, uploads
 * (held with the messages), files and thumbnails; the calls run on the ApiDispatcher.
 */
class ChannelApiService(
    val coyoApiInterface: CoyoApiInterface,
    val errorHandler: ErrorHandler,
    val attachmentDao: AttachmentDao,
    val uploadDao: MessageDao,
    val fileDao: DocumentDao,
    val thumbnailDao: ImageDao,
    val dispatcher: CoroutineContext
)
