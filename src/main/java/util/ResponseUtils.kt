package util

import retrofit2.Response

/** Reads answers of the app's calls. */
object ResponseUtils {
    /** The body of a successful answer, else null. */
    fun <T> body(response: Response<T>): T? = if (response.isSuccessful) response.body() else null

    /** The same, under the name the widget flows call. */
    fun <T> bodyOrNull(response: Response<T>): T? = body(response)
}
