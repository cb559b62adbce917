// Stand-in for Fetch2's Fetch and FetchConfiguration (com.tonyodev.fetch2, not served): a download
// client made from its configuration, which downloads through its HTTP downloader.
package fetch

import android.content.Context
import android.net.Uri
import android.os.Handler
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.FetchListener
import com.tonyodev.fetch2.Func
import com.tonyodev.fetch2.NetworkType
import com.tonyodev.fetch2.PrioritySort
import com.tonyodev.fetch2.Request
import fetchcore.Logger
import fetchcore.StorageResolver
import fetchdownloader.FileServerDownloader
import fetchdownloader.HttpClientDownloader
import sc.Downloader
import sc.Extras
import sc.Tracker
import java.io.File
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.RejectedExecutionException

/**
 * A download client over one configuration: queued requests are fetched through its HTTP downloader,
 * at most concurrentLimit at a time, into a temporary file that becomes the request's file when done.
 */
class Fetch private constructor(val fetchConfiguration: FetchConfiguration) {
    private val executor = Executors.newFixedThreadPool(fetchConfiguration.concurrentLimit)
    private val listeners = CopyOnWriteArrayList<FetchListener>()

    fun addListener(listener: FetchListener) = apply { listeners += listener }

    fun removeListener(listener: FetchListener) = apply { listeners -= listener }

    /** Queues [request]; [func] hears that it was queued, [func2] why it was not. */
    fun enqueue(request: Request, func: Func<Request>? = null, func2: Func<Error>? = null) = apply {
        try {
            // Each enqueued request starts right away on this client's thread pool and is kept in
            // no download database, unlike Fetch2, so it can't be paused, resumed, retried or
            // removed, and it is lost with the process.
            executor.execute { download(request) }
            func?.call(request)
        } catch (e: RejectedExecutionException) {
            func2?.call(Error.ENQUEUE_NOT_SUCCESSFUL)
        }
    }

    private fun download(request: Request) {
        val downloader = fetchConfiguration.httpDownloader
        val serverRequest = Downloader.Request(request.id, request.url, request.headers, request.file, Uri.fromFile(File(request.file)),
            null, System.currentTimeMillis(), "GET", Extras.EMPTY, false, "", 0)
        var written = 0L
        try {
            // The tracker never reports an interruption, so a download that has started here can't
            // be stopped, unlike Fetch2, which can pause or cancel one in progress.
            val response = downloader.fetch(serverRequest, object : Tracker { override val isInterrupted = false })
            try {
                val error = when {
                    response.code == 404 -> Error.HTTP_NOT_FOUND
                    !response.successful -> Error.REQUEST_NOT_SUCCESSFUL
                    response.stream == null -> Error.EMPTY_RESPONSE_FROM_SERVER
                    else -> null
                }
                if (error != null) return listeners.forEach { it.onError(Download(request, 0), error, null) }
                val temp = File(fetchConfiguration.storageResolver.tempDir, "${request.id}.tmp").apply { parentFile?.mkdirs() }
                temp.outputStream().use { written = response.stream!!.copyTo(it) }
                val file = File(request.file).apply { parentFile?.mkdirs() }
                if (!temp.renameTo(file)) return listeners.forEach { it.onError(Download(request, written), Error.FAILED_TO_RENAME_FILE, null) }
            } finally {
                downloader.release(response)
            }
        } catch (e: IOException) {
            return listeners.forEach { it.onError(Download(request, written), Error.UNKNOWN_IO_ERROR, e) }
        }
        // Listeners hear only onError and onCompleted here, whereas Fetch2 also reports onAdded,
        // onQueued, onStarted and onProgress to its FetchListener.
        listeners.forEach { it.onCompleted(Download(request, written)) }
    }

    object Impl {
        fun getInstance(fetchConfiguration: FetchConfiguration) = Fetch(fetchConfiguration)
    }
}

/** How a Fetch client downloads; this stand-in takes no notification, database or handler managers. */
class FetchConfiguration(
    val appContext: Context,
    val namespace: String,
    val concurrentLimit: Int,
    val progressReportingIntervalMillis: Long,
    val loggingEnabled: Boolean,
    val httpDownloader: HttpClientDownloader,
    val globalNetworkType: NetworkType,
    val logger: Logger,
    val autoStart: Boolean,
    val retryOnNetworkGain: Boolean,
    val fileServerDownloader: FileServerDownloader,
    val hashCheckingEnabled: Boolean,
    val fileExistChecksEnabled: Boolean,
    val storageResolver: StorageResolver,
    val fetchNotificationManager: Nothing?,
    val fetchDatabaseManager: Nothing?,
    val backgroundHandler: Handler?,
    val prioritySort: PrioritySort,
    val internetCheckUrl: String?,
    val activeDownloadsCheckInterval: Long,
    val createFileOnEnqueue: Boolean,
    val maxAutoRetryAttempts: Int,
    val preAllocateFileOnCreation: Boolean,
    val fetchHandler: Nothing?
)
