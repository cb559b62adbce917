package transformers

import app.channel3.ResponseMapper
import com.quaranix.messenger.android.io.model.receive.ChannelResponse
import io.reactivex.rxjava3.functions.Function
import retrofit2.Response

/** The channel that a mute or an update of a channel answers with. */
object ChannelResponseTransformers {
    @JvmField
    @Suppress("UNCHECKED_CAST")
    val MUTE_RESULT = ResponseMapper.responseBodyMapper as Function<Response<ChannelResponse>, ChannelResponse>

    @JvmField
    val UPDATE_RESULT = MUTE_RESULT
}
