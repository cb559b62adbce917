package app.files

import android.app.Application
import app.api.ApiConfig
import app.attachments.dao.PreferenceDao
import app.chat.message.SharedPrefsStorage
import app.data.ClientDao
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.quaranix.messenger.android.io.persistence.data.Attachment
import java.io.File
import java.net.URL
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
    /** Downloads the attachment into the app's files: it comes back with its local file, or null when that fails. */
    fun download(attachment: Attachment): LiveData<Attachment?> = liveData(dispatcher) {
        emit(runCatching {
            val file = File(application.filesDir, attachment.name ?: attachment.id.orEmpty())
            URL(attachment.downloadUrl).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
            with(attachment) {
                Attachment(id, serverId, channelId, name, originalMimeType, contentType, length, created, modified, downloadUrl,
                    file.toURI().toString(), fileId, storage, storageAvailable, webViewLink, width, height, displayName)
            }
        }.getOrNull())
    }

    /** Where a file's upload or download stands. */
    enum class TransferStatus { QUEUED, RUNNING, DONE, FAILED }
}
