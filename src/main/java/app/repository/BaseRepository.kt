package app.repository

import app.error.ErrorHandler
import com.quaranix.messenger.android.io.network.UnsuccessfulRequestException
import kotlinx.coroutines.CancellationException
import retrofit2.Response

/** A repository whose failed calls go to the app's error handler. */
open class BaseRepository(protected val errorHandler: ErrorHandler) {

    /**
     * Makes the call and hands a successful response to [handle]. A failed response or an exception
     * goes to the error handler, and gives null.
     */
    suspend fun <T, R> executeAndHandle(call: suspend () -> Response<T>, handle: suspend (Response<T>) -> R): R? {
        val response = executeSafely(call) ?: return null
        if (!response.isSuccessful) {
            errorHandler.handle(UnsuccessfulRequestException)
            return null
        }
        return handle(response)
    }

    /** Makes the call; an exception goes to the error handler, and gives null. */
    suspend fun <T> executeSafely(call: suspend () -> Response<T>): Response<T>? = try {
        call()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        errorHandler.handle(e)
        null
    }
}
