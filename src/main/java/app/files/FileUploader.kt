package app.files

import android.app.Application
import android.net.Uri
import app.channel2.FileBodyFactory
import app.channel3.FileSender
import app.data.MessageDaoWrapper
import app.db.entity.Upload
import app.db.wrapper.AttachmentDaoWrapper
import app.error.ErrorHandler
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.UploadState
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import messaging.MessageSender
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import java.io.File
import java.net.URLConnection
import kotlin.coroutines.CoroutineContext

/**
 * Uploads the queued files, off the main thread.
 */
class FileUploader(val repository: FileStorage, val scheduler: Scheduler, val errorHandler: ErrorHandler) : CoroutineScope, KoinComponent {
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.IO

    private val application: Application by inject()
    private val api: CoyoApiInterface by inject()
    private val fileBodyFactory: FileBodyFactory by inject()

    /** Runs [callEvents]; made once, on the app's first resume. */
    var uploadActor: SendChannel<Uri>? = null

    /** Takes the files to upload that are already stored (ResultCallback kind 13 offers them). */
    val uploadChannel = Channel<entity.FileUpload>(Channel.UNLIMITED)

    /** The subscription to the upload queue; made once. */
    var uploadDisposable: Disposable? = null

    /**
     * Runs for the life of the upload actor: uploads each file offered, once, stores it as uploaded
     * and sends it in a message to the channel it was added to (MessageSender).
     */
    suspend fun callEvents() {
        val taken = HashSet<String?>()
        for (offered in uploadChannel) {
            if (!taken.add(offered.id)) continue
            val file = upload(offered) ?: continue
            val upload = Upload(repository.uploads.attachmentOf(file.id), file)
            val channelId = upload.attachmentUpload.channelId.orEmpty()
            val messages = get<MessageDaoWrapper>()
            runCatching {
                AttachmentDaoWrapper(get()).insert(upload)
                MessageSender(messages.messageDao, channelId, get(), FileSender(messages, channelId), get()).send("", listOf(upload))
            }.onFailure(errorHandler::handle)
        }
    }

    /**
     * Sends the file at the upload's local address to the server: the upload as it stands then, with
     * the server's id of the file, its name and type; null when that fails.
     */
    suspend fun upload(upload: entity.FileUpload): entity.FileUpload? = withContext(Dispatchers.IO) {
        try {
            val uri = Uri.parse(upload.localUri)
            val name = uri.lastPathSegment.orEmpty().substringAfterLast('/').ifEmpty { "file" }
            val type = upload.contentType ?: application.contentResolver.getType(uri) ?: URLConnection.guessContentTypeFromName(name) ?: "application/octet-stream"
            val file = File(application.cacheDir, "upload-${upload.id}-$name")
            application.contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
            val part = MultipartBody.Part.createFormData("file", name, fileBodyFactory.createMediaBody(type, file.path, false))
            val stored = api.uploadFile(part).body()!!
            entity.FileUpload(upload.id, stored.id, upload.localUri, name, type, file.length(), upload.created, System.currentTimeMillis(),
                UploadState.UPLOADED, upload.sendOriginalFile)
        } catch (e: Exception) {
            errorHandler.handle(e)
            null
        }
    }
}
