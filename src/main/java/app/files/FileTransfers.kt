package app.files

import android.app.Application
import app.api.ApiConfig
import app.attachments.dao.PreferenceDao
import app.chat.message.SharedPrefsStorage
import app.data.ClientDao
import com.quaranix.messenger.android.io.api.CoyoApiInterface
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
)
