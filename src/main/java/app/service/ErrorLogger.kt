package app.service

import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

/** Logs an error of a background stream that has no screen to tell. */
object ErrorLogger : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Timber.e(error)
    }
}
