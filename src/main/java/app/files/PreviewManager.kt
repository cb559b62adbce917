package app.files

import java.util.concurrent.ConcurrentHashMap

/**
 * The preview formats the server offers for each entity.
 */
class PreviewManager {
    private val formats = ConcurrentHashMap<String, List<String>>()

    /** The formats known for the entity, none when it is unknown. */
    fun formatsFor(entityId: String): List<String> = formats[entityId].orEmpty()
}
