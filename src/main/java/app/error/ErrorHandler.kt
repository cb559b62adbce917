package app.error

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import timber.log.Timber

/**
 * Handles the errors of the app's calls.
 */
class ErrorHandler {
    private val handled = MutableLiveData<Throwable>()

    /** The errors handled, for the screens that end their loading on one. */
    val errors: LiveData<Throwable> get() = handled

    fun handleError(error: Throwable) {
        Timber.e(error)
        handled.postValue(error)
    }

    /** The Kotlin callers' name for [handleError]. */
    fun handle(error: Throwable) = handleError(error)
}
