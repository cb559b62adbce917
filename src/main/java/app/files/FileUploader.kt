package app.files

import android.net.Uri
import app.error.ErrorHandler
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.SendChannel
import kotlin.coroutines.CoroutineContext

/**
 * Uploads the queued files, off the main thread.
 */
class FileUploader(val repository: FileStorage, val scheduler: Scheduler, val errorHandler: ErrorHandler) : CoroutineScope {
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.IO

    /** Takes the queued files while the app is in the foreground; made once. */
    var uploadActor: SendChannel<Uri>? = null

    /** Takes the files to upload that are already stored. */
    var uploadChannel: SendChannel<entity.FileUpload>? = null

    /** The subscription to the upload queue; made once. */
    var uploadDisposable: Disposable? = null

    /** Runs for the life of the upload actor. */
    suspend fun callEvents() = Unit
}
