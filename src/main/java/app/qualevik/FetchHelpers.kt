/*
 * Turns Koin lookups of the Android Application and Context into failures that carry a setup hint,
 * adds secondary types to bean definitions, builds ViewModels through Koin, and asserts
 * main-thread use. It also maps failure text and throwables to Fetch Error values.
 * mapThrowableToError sends a throwable's message through mapErrorMessage and falls back on the
 * exception type when the text gives UNKNOWN. The functions share no state.
 */
package app.qualevik

import android.app.Application
import android.content.ComponentCallbacks
import android.content.Context
import android.os.Bundle
import android.os.Looper
import androidx.lifecycle.ViewModel
import com.tonyodev.fetch2.Error
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.reflect.KClass
import org.koin.android.error.MissingAndroidContextException
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.koin.getViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Any lookup failure is rethrown as MissingAndroidContextException with a configuration hint. The original exception is
 * not attached.
 */
fun Scope.resolveApplication(): Application {
    try {
        return get(Application::class, null, null)
    } catch (e: Exception) {
        throw MissingAndroidContextException("Can't resolve Application instance. Please use androidContext() function in your KoinApplication configuration.")
    }
}

/**
 * Works the same way as resolveApplication, but for Context. The caught exception is discarded, so
 * the caller sees only the hint message.
 */
fun Scope.resolveContext(): Context {
    try {
        return get(Context::class, null, null)
    } catch (e: Exception) {
        throw MissingAndroidContextException("Can't resolve Context instance. Please use androidContext() function in your KoinApplication configuration.")
    }
}

/**
 * Builds a new collection from the current secondary types plus clazz and assigns it back, so Koin
 * can also resolve this definition as clazz. It returns the same definition, so calls can be
 * chained.
 */
fun <T> BeanDefinition<T>.addClassToSet(clazz: KClass<*>): BeanDefinition<T> {
    val set = this.secondaryTypes + clazz
    this.secondaryTypes = set
    return this
}

fun checkMainThread() {
    // myLooper() is null on a thread without a Looper, so such threads also fail. The
    // IllegalStateException names the current thread.
    check(Looper.getMainLooper() == Looper.myLooper()) { "Expected to be called on the main thread but was " + Thread.currentThread().name }
}

// Maps a download error message to the matching Fetch error
fun mapErrorMessage(message: String?) = when {
    // Null or empty input skips every check and gives UNKNOWN. Branches are tested from top to
    // bottom and the first match wins, so "Read timed out at x" and "Software caused connection
    // abort" both give CONNECTION_TIMED_OUT.
    message != null && message.isNotEmpty() -> when {
        // An equals check needs the whole message to match, while a contains check accepts the
        // pattern anywhere. Most checks ignore case, but some, such as the requests._id one below,
        // are case-sensitive.
        message.equals("request_with_file_path_already_exist", ignoreCase = true) ||
            message.contains("UNIQUE constraint failed: requests._file (code 2067)", ignoreCase = true)
        -> Error.REQUEST_WITH_FILE_PATH_ALREADY_EXIST
        message.contains("UNIQUE constraint failed: requests._id") -> Error.REQUEST_WITH_ID_ALREADY_EXIST
        message.contains("empty_response_body", ignoreCase = true) -> Error.EMPTY_RESPONSE_FROM_SERVER
        message.equals("FNC", ignoreCase = true) ||
            message.equals("open failed: ENOENT (No such file or directory)", ignoreCase = true)
        -> Error.FILE_NOT_CREATED
        // Any message containing "timeout", in any case, lands here. mapThrowableToError relies on
        // this for a SocketTimeoutException with no message.
        message.contains("recvfrom failed: ETIMEDOUT (Connection timed out)", ignoreCase = true) ||
            message.contains("timeout", ignoreCase = true) ||
            message.contains("Software caused connection abort", ignoreCase = true) ||
            message.contains("Read timed out at", ignoreCase = true)
        -> Error.CONNECTION_TIMED_OUT
        // Because this branch comes first, "Unable to resolve host x: No address associated with
        // hostname" gives HTTP_NOT_FOUND, not UNKNOWN_HOST.
        message.equals("java.io.IOException: 404", ignoreCase = true) ||
            message.contains("No address associated with hostname")
        -> Error.HTTP_NOT_FOUND
        message.contains("Unable to resolve host") -> Error.UNKNOWN_HOST
        message.equals("open failed: EACCES (Permission denied)", ignoreCase = true) -> Error.WRITE_PERMISSION_DENIED
        message.equals("write failed: ENOSPC (No space left on device)", ignoreCase = true) ||
            message.equals("database or disk is full (code 13)", ignoreCase = true)
        -> Error.NO_STORAGE_SPACE
        message.equals("UNIQUE constraint failed: requests._id (code 1555)", ignoreCase = true) -> Error.REQUEST_ALREADY_EXIST
        message.equals("fetch download not found", ignoreCase = true) -> Error.DOWNLOAD_NOT_FOUND
        message.equals("Fetch data base error", ignoreCase = true) -> Error.FETCH_DATABASE_ERROR
        message.contains("request_not_successful", ignoreCase = true) ||
            message.contains("Failed to connect", ignoreCase = true)
        -> Error.REQUEST_NOT_SUCCESSFUL
        message.contains("invalid content hash", ignoreCase = true) -> Error.INVALID_CONTENT_HASH
        message.contains("download_incomplete", ignoreCase = true) -> Error.UNKNOWN_IO_ERROR
        message.contains("failed_to_update_request", ignoreCase = true) -> Error.FAILED_TO_UPDATE_REQUEST
        message.contains("failed_to_add_completed_download", ignoreCase = true) -> Error.FAILED_TO_ADD_COMPLETED_DOWNLOAD
        message.contains("fetch_file_server_invalid_response_type", ignoreCase = true) -> Error.FETCH_FILE_SERVER_INVALID_RESPONSE
        message.contains("request_does_not_exist", ignoreCase = true) -> Error.REQUEST_DOES_NOT_EXIST
        message.contains("no_network_connection", ignoreCase = true) -> Error.NO_NETWORK_CONNECTION
        message.contains("file_not_found", ignoreCase = true) -> Error.FILE_NOT_FOUND
        message.contains("fetch_file_server_url_invalid", ignoreCase = true) -> Error.FETCH_FILE_SERVER_URL_INVALID
        message.contains("request_list_not_distinct", ignoreCase = true) -> Error.ENQUEUED_REQUESTS_ARE_NOT_DISTINCT
        message.contains("enqueue_not_successful", ignoreCase = true) -> Error.ENQUEUE_NOT_SUCCESSFUL
        message.contains("cannot rename file associated with incomplete download", ignoreCase = true) -> Error.FAILED_TO_RENAME_INCOMPLETE_DOWNLOAD_FILE
        message.contains("file_cannot_be_renamed", ignoreCase = true) -> Error.FAILED_TO_RENAME_FILE
        message.contains("file_allocation_error", ignoreCase = true) -> Error.FILE_ALLOCATION_FAILED
        else                     -> Error.UNKNOWN
    }

    else                                -> Error.UNKNOWN
}

fun mapThrowableToError(throwable: Throwable): Error {
    val message = throwable.message.orEmpty()
    // An empty SocketTimeoutException message is replaced with "timeout", so the text mapping
    // gives CONNECTION_TIMED_OUT.
    val errorMessage = if (throwable is SocketTimeoutException && message.isEmpty()) "timeout" else message
    var error = mapErrorMessage(errorMessage)
    // The type fallbacks run only when the text gave UNKNOWN. SocketTimeoutException is tested
    // first because it is itself an IOException: SocketTimeoutException("x") gives
    // CONNECTION_TIMED_OUT and IOException("x") gives UNKNOWN_IO_ERROR. Any other throwable with
    // unrecognised text stays UNKNOWN.
    if (error == Error.UNKNOWN && throwable is SocketTimeoutException) error = Error.CONNECTION_TIMED_OUT
    else if (error == Error.UNKNOWN && throwable is IOException) error = Error.UNKNOWN_IO_ERROR

    return error
}

/**
 * Resolves the ViewModel through the Koin instance reached from this component, passing every
 * argument on unchanged.
 */
fun <T : ViewModel> ComponentCallbacks.createViewModel(
    qualifier: Qualifier?,
    extras: (() -> Bundle)?,
    owner: () -> ViewModelOwner,
    clazz: KClass<T>,
    parameters: (() -> ParametersHolder)?
): T = getKoin().getViewModel(qualifier, extras, owner, clazz, parameters)
