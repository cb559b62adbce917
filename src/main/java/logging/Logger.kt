/*
 * Writes debug, info and error messages to Android's log under one tag, errors with their stack
 * trace.
 */
package logging

import android.util.Log

/** The app's log. */
object Logger {
    private const val TAG = "Coyo"

    @JvmStatic
    fun d(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    fun e(error: Throwable, message: String) {
        Log.e(TAG, message, error)
    }

    @JvmStatic
    fun log(message: String) {
        Log.i(TAG, message)
    }
}
