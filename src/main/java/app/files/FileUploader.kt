package app.files

import android.app.Application
import android.net.Uri
import app.channel2.FileBodyFactory
import app.error.ErrorHandler
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.UploadState
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import org.koin.core.component.KoinComponent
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

    /** Takes the queued files while the app is in the foreground; made once. */
    var uploadActor: SendChannel<Uri>? = null

    /** Takes the files to upload that are already stored. */
    var uploadChannel: SendChannel<entity.FileUpload>? = null

    /** The subscription to the upload queue; made once. */
    var uploadDisposable: Disposable? = null

    /** Runs for the life of the upload actor. */
    suspend fun callEvents() = Unit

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
