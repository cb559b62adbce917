package app.widget.flow

import app.attachments.dao.AbstractWidgetDao
import app.attachments.dao.ContactDao
import app.attachments.dao.DocumentDao
import app.attachments.dao.ImageDao
import app.attachments.dao.MessageDao
import app.attachments.dao.VideoDao
import app.error.ErrorHandler
import app.repository.LiveDataProvider
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import kotlin.coroutines.CoroutineContext

/**
 * What syncing the app's content with the server works on: the API, the stores of uploads, files,
 * images, videos, thumbnails, contacts, documents and polls (the widget store), and the app's
 * strings; the calls run on the ApiDispatcher.
 */
class SyncRepository(
    val coyoApiInterface: CoyoApiInterface,
    val errorHandler: ErrorHandler,
    val uploadDao: MessageDao,
    val fileDao: DocumentDao,
    val imageDao: ImageDao,
    val videoDao: VideoDao,
    val thumbnailDao: ImageDao,
    val dispatcher: CoroutineContext,
    val contactDao: ContactDao,
    val liveDataProvider: LiveDataProvider,
    val documentDao: DocumentDao,
    val pollDao: AbstractWidgetDao
)
