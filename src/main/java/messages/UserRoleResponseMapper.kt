package messages

import app.channel2.ApiErrors
import com.quaranix.messenger.android.io.model.receive.ChannelResponse
import io.reactivex.rxjava3.functions.Function
import retrofit2.Response

/** The channel a change of a member's role answers with. */
object UserRoleResponseMapper {
    @JvmField
    val RESULT = Function<Response<ChannelResponse>, ChannelResponse> { ApiErrors.bodyOf(it) }
}
