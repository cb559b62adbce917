package app.channel2

import com.quaranix.messenger.android.io.network.UnsuccessfulRequestException
import retrofit2.HttpException
import retrofit2.Response

/** What a server response holds for its caller: its body, or the error that stands for it. */
object ApiErrors {
    /** The body of a successful response; otherwise the response's error is thrown. */
    @JvmStatic
    fun <T> bodyOf(response: Response<T>): T {
        val body = response.body()
        if (!response.isSuccessful || body == null) throw errorOf(response)
        return body
    }

    /** An HttpException for a refused call; a successful call without a body is unsuccessful still. */
    @JvmStatic
    fun errorOf(response: Response<*>): Throwable =
        if (response.isSuccessful) UnsuccessfulRequestException else HttpException(response)
}
