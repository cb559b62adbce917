package app.error

import timber.log.Timber

/**
 * Handles the errors of the app's calls.
 */
class ErrorHandler {
    fun handle(error: Throwable) = handleError(error)

    fun handleError(error: Throwable) {
        Timber.e(error)
    }

    /** The Kotlin callers' name for [handleError]. */
    fun handle(error: Throwable) = handleError(error)
}
