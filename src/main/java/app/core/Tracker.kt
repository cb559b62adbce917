// Stand-in for the analytics service: events and screens go to the log.
package app.core

import android.util.Log

class Tracker {

    fun track(event: String) {
        Log.i(TAG, "event $event")
    }

    fun trackScreen(screen: String) {
        Log.i(TAG, "screen $screen")
    }

    private companion object {
        const val TAG = "Tracker"
    }
}
