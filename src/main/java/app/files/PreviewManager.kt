package app.files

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
}
