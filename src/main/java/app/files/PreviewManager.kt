package app.files

import com.quaranix.messenger.android.io.model.receive.PreviewStatus
import java.util.concurrent.ConcurrentHashMap

/**
 * The preview formats the server offers for each entity.
 */
class PreviewManager {
    private val formats = ConcurrentHashMap<String, List<String>>()

    /** The formats known for the entity, none when it is unknown. */
    fun formatsFor(entityId: String): List<String> = formats[entityId].orEmpty()

    private val pending = ConcurrentHashMap<String, MutableSet<String>>()

    /** Notes that the attachment's preview is to be made for the channel's message list. */
    fun createPreview(channelId: String, attachmentId: String?) {
        if (attachmentId == null) return
        pending.getOrPut(channelId) { ConcurrentHashMap.newKeySet() }.add(attachmentId)
    }

    /** The attachment's preview is being made while it is noted for its channel; else its status is unknown. */
    suspend fun getPreviewStatus(channelId: String, attachmentId: String?): PreviewStatus? =
        if (pending[channelId]?.contains(attachmentId) == true) PreviewStatus.PROCESSING else null
}
