package app.repository

import app.attachments.dao.TimeTrackingDao
import app.chat.message.SharedPrefsStorage
import app.entity.TimeTrackingEntity
import app.error.ErrorHandler
import app.model.TimeTrackingEntry
import app.util.retryIO
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.send.TimeTrackingRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.io.IOException
import kotlin.coroutines.CoroutineContext

/**
 * [TimeTrackingRepository] is used for communicating with TimeTracking API.
 */
class TimeTrackingRepository constructor(
    private val timeTrackingDao: TimeTrackingDao,
    private val sharedPrefsStorage: SharedPrefsStorage,
    private val errorHandler: ErrorHandler,
    private val coyoApiInterface: CoyoApiInterface,
    private val coroutineCtx: CoroutineContext,
) : CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = coroutineCtx

    /**
     * Sets start of time tracking.
     *
     * @param startTime timestamp at which tracking starts.
     */
    fun setStartTime(startTime: Long) {
        // Returns at once and inserts later in coroutineCtx, so a getAllTracking call made right
        // after may not see the new row yet.
        launch {
            // The end time is stored as 0L until setEndTime writes a value through updateEndTime.
            val startTimeEntry = TimeTrackingEntity(0, startTime, 0L)
            timeTrackingDao.insert(startTimeEntry)
        }
    }

    /**
     * Sets end of time tracking.
     *
     * @param endTime timestamp at which tracking ends.
     */
    fun setEndTime(endTime: Long) {
        launch {
            timeTrackingDao.updateEndTime(endTime)
        }
    }

    /**
     * Gets all locally saved data.
     *
     * @return a list that contains entries from database.
     */
    suspend fun getAllTracking(): List<TimeTrackingEntry> {
       return  timeTrackingDao.getAll().map {
            TimeTrackingEntry(it.id, it.startTime, it.endTime)
        }
    }

    /**
     * Sends time tracking to the server and clears the local entries on success.
     *
     * @param body time tracking entries to send.
     */
    suspend fun sendToServer( body: List<TimeTrackingRequest>) {
        try {
            retryIO {
                // The stored JWT is used if present, otherwise a new one is requested.
                val jwt = if (sharedPrefsStorage.hasJwtToken()) {
                    sharedPrefsStorage.getJwtToken()
                } else {
                    // A missing response body gives an empty token, which is then treated as a
                    // failure.
                    coyoApiInterface.getJWTToken().body()?.token ?: ""
                }

                // Both failure paths throw IOException, so the outcome reaches retryIO and then
                // errorHandler instead of returning quietly.
                if (jwt.isNotEmpty()) {
                    // Kept under the key read above, so later sends reuse it.
                    sharedPrefsStorage.setJwtToken(jwt)
                    val saveDataResponse = coyoApiInterface.saveTimeTracking(jwt, body)

                    if (saveDataResponse.isSuccessful) {
                        // Local entries are removed only after the server accepts them, so unsent
                        // tracking survives failed attempts.
                        // Only the sent ones are removed: spans recorded meanwhile stay.
                        body.forEach { timeTrackingDao.delete(it.startTime, it.endTime) }
                    } else {
                        throw IOException()
                    }
                } else {
                    throw IOException()
                }
            }
        } catch (e: Exception) {
            // Errors are reported here and not rethrown, so callers never see an exception from
            // this method.
            errorHandler.handleError(e)
        }
    }

}
