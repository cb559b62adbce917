package likes

import com.quaranix.messenger.android.io.model.receive.LikeCountResponse

/** The like counts that changed by socket events, per target id, for the lists that show them. */
class LikeUpdatesHolder {
    val updates = mutableMapOf<String, LikeCountResponse>()
}
