package app.channel2

import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.receive.CommentResponse
import model.TimelineItem
import util.ResponseUtils

/** The comments of the timeline's items, as last loaded. */
class CommentableRepository(private val api: CoyoApiInterface) {
    private val comments = mutableMapOf<String, List<CommentResponse>>()

    fun getComments(targetId: String): List<CommentResponse> = synchronized(this) { comments[targetId].orEmpty() }

    /** Loads each item's comments; an item whose call fails keeps those loaded before. */
    suspend fun updateComments(items: List<TimelineItem>) {
        items.forEach { item ->
            val loaded = ResponseUtils.body(api.getComments(item.id)) ?: return@forEach
            synchronized(this) { comments[item.id] = loaded }
        }
    }
}
