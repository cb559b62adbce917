package app.files

import android.app.Application
import app.api.ApiConfig
import app.attachments.dao.PreferenceDao
import app.chat.message.SharedPrefsStorage
import app.data.ClientDao
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import com.quaranix.messenger.android.io.persistence.data.Attachment
import java.io.File
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import util.UrlUtils
import kotlin.coroutines.CoroutineContext

/**
 * The file uploads and downloads in progress.
 */
class FileTransfers(
    private val apiConfig: ApiConfig,
    private val fileUploader: FileUploader,
    private val sharedPrefsStorage: SharedPrefsStorage,
    private val clientDao: ClientDao,
    private val preferenceDao: PreferenceDao,
    private val application: Application,
    private val dispatcher: CoroutineContext,
    private val api: CoyoApiInterface,
    private val storage: FileStorage,
) {
    private val statuses = ConcurrentHashMap<String, MutableLiveData<Status>>()

    /** Where the attachment's download stands. */
    fun status(attachment: Attachment): LiveData<Status> = statuses.getOrPut(attachment.id.orEmpty()) { MutableLiveData() }

    /**
     * Downloads the attachment (its address on the instance) into the app's files: it comes back with
     * its local file, or null when that fails.
     */
    fun download(attachment: Attachment): LiveData<Attachment?> = liveData(dispatcher) {
        val status = status(attachment) as MutableLiveData<Status>
        status.postValue(Status(0, false))
        emit(runCatching {
            val file = File(application.filesDir, attachment.name ?: attachment.id.orEmpty())
            URL(UrlUtils.resolve(attachment.downloadUrl!!, "https://" + sharedPrefsStorage.getDomain() + "/")).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
            with(attachment) {
                Attachment(id, serverId, channelId, name, originalMimeType, contentType, length, created, modified, downloadUrl,
                    file.toURI().toString(), fileId, storage, storageAvailable, webViewLink, width, height, displayName)
            }
        }.getOrNull().also { status.postValue(Status(if (it != null) 100 else 0, true)) })
    }

    /** How far one transfer is: [percent] of the file, and whether it is over. */
    class Status(@JvmField val percent: Int, @JvmField val done: Boolean)

    /** Where a file's upload or download stands. */
    enum class TransferStatus { QUEUED, RUNNING, DONE, FAILED }
}
