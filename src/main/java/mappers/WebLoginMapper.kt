package mappers

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import retrofit2.HttpException
import retrofit2.Response

/** The web login's answer: success goes on, any other status fails with the HTTP error. */
class WebLoginMapper : Function<Response<Unit>, Single<Unit>> {
    override fun apply(response: Response<Unit>): Single<Unit> =
        if (response.isSuccessful) Single.just(Unit) else Single.error(HttpException(response))

    companion object {
        @JvmField val instance = WebLoginMapper()
    }
}
