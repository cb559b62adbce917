package app.channel2

import retrofit2.Response

/** What a successful server response carries. */
object ResponseUnwrapper {
    /** The body of a successful response; otherwise the response's error is thrown. */
    @JvmStatic
    fun <T> unwrap(response: Response<T>): T {
        val body = response.body()
        if (!response.isSuccessful || body == null) throw ApiErrors.errorOf(response)
        return body
    }
}
