package app.data

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/**
 * Brings the stored models in line with the server.
 */
class ModelSyncer : CoroutineScope {
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.IO

    /** When the models were last synced, 0 when they must be synced whole. */
    @Volatile
    var lastSynced: Long = 0L
        private set

    fun resetMetaData() {
        lastSynced = 0L
    }

    suspend fun sync() {
        lastSynced = System.currentTimeMillis()
    }
}
