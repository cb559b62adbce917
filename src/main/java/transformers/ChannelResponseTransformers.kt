package transformers

import app.channel2.ApiErrors
import com.quaranix.messenger.android.io.model.receive.ChannelResponse
import io.reactivex.rxjava3.functions.Function
import retrofit2.Response

/** The channel that a mute or an update of a channel answers with. */
object ChannelResponseTransformers {
    @JvmField
    val MUTE_RESULT = Function<Response<ChannelResponse>, ChannelResponse> { ApiErrors.bodyOf(it) }

    @JvmField
    val UPDATE_RESULT = MUTE_RESULT
}
