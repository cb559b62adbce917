// Stand-in for Fetch2's Fetch and FetchConfiguration (com.tonyodev.fetch2, not served): a download
// client made from its configuration.
package fetch

import android.content.Context
import android.os.Handler
import com.tonyodev.fetch2.NetworkType
import com.tonyodev.fetch2.PrioritySort
import fetchcore.Logger
import fetchcore.StorageResolver
import fetchdownloader.FileServerDownloader
import fetchdownloader.HttpClientDownloader

/** A download client over one configuration. */
class Fetch private constructor(val fetchConfiguration: FetchConfiguration) {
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
