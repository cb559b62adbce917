package app.network

import app.util.bodyOrNull
import retrofit2.Response

/** Unwraps the app's responses. */
object ResponseUtils {
    /** The body of a successful response, else null. */
    @JvmStatic
    fun <T> getBody(response: Response<T>): T? = bodyOrNull(response)
}
