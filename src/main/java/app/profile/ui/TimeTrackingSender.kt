package app.profile.ui

import app.core.AppForegroundHandler
import com.quaranix.messenger.android.io.model.send.TimeTrackingRequest
import io.reactivex.rxjava3.functions.Consumer
import kotlinx.coroutines.launch

/**
 * Runs when the app has stayed in the background for the handler's timer: the time tracking
 * recorded so far is sent to the server, which clears it locally once accepted.
 */
internal class TimeTrackingSender(private val handler: AppForegroundHandler) : Consumer<Long> {

    override fun accept(tick: Long) {
        val repository = handler.timeTrackingRepository
        repository.launch {
            val entries = repository.getAllTracking()
            // Nothing recorded (tracking off, or already sent): no request is made.
            if (entries.isNotEmpty()) {
                repository.sendToServer(entries.map { TimeTrackingRequest(it.startTime, it.endTime) })
            }
        }
    }
}
