package app.channel2

import com.quaranix.messenger.android.io.network.UnsuccessfulRequestException
import retrofit2.HttpException
import retrofit2.Response

/** What a server response holds for its caller: its body, or the error that stands for it. */
object ApiErrors {
    /** An HttpException for a refused call; a successful call without a body is unsuccessful still. */
    @JvmStatic
    fun errorOf(response: Response<*>): Throwable =
        if (response.isSuccessful) UnsuccessfulRequestException else HttpException(response)
}
