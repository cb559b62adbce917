package util

import retrofit2.Response

object ResponseUtils {
    /** The body of a successful response, else null. */
    fun <T> bodyOrNull(response: Response<T>): T? = if (response.isSuccessful) response.body() else null
}
