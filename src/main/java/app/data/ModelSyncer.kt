package app.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.attachments.dao.ContactDao
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.feature.onboard.weblogin.SelfDestructViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import timber.log.Timber
import java.io.IOException
import kotlin.coroutines.CoroutineContext

/**
 * Brings the stored models in line with the server: the contacts a screen names. The contact lists
 * read all users themselves (ContactSearchViewModel.syncContacts).
 */
class ModelSyncer(private val api: CoyoApiInterface, private val contactDao: ContactDao) : CoroutineScope, SelfDestructViewModel.Sync {
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.IO

    /** When the models were last synced, 0 when they must be synced whole. */
    @Volatile
    var lastSynced: Long = 0L
        private set

    private val syncState = MutableLiveData<Boolean>()

    /** Whether a sync runs now; unknown before the first one. */
    val syncing: LiveData<Boolean> get() = syncState

    fun resetMetaData() {
        lastSynced = 0L
    }

    /** Syncs in the background. */
    override fun startSync() {
        launch { sync() }
    }

    /** Reads the users [ids] names (none unless given) into the contact table. */
    suspend fun sync(ids: List<String> = emptyList()) {
        syncState.postValue(true)
        try {
            contactDao.insertAll(ids.mapNotNull { api.getContact(it).body()?.toContact() })
            lastSynced = System.currentTimeMillis()
        } catch (e: IOException) {
            Timber.w(e, "The sync failed")
        } finally {
            syncState.postValue(false)
        }
    }
}
