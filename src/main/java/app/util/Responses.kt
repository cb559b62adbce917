package app.util

import retrofit2.Response

/** The body of a successful response, else null. */
fun <T> bodyOrNull(response: Response<T>): T? = if (response.isSuccessful) response.body() else null

/** The body of a successful response, else null. */
fun <T> Response<T>.get(): T? = bodyOrNull(this)
