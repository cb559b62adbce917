package repository

import com.quaranix.messenger.android.io.model.receive.LikeCountResponse
import com.quaranix.messenger.android.io.model.receive.PermissionsResponse
import com.quaranix.messenger.android.io.model.receive.TimelineItemResponse
import com.quaranix.messenger.android.io.persistence.data.TimelineData
import model.TimelineItem

/**
 * The timeline's local store: the items of each sender's timeline in server order, with their likes,
 * comment counts, subscriptions and permissions. Each change tells the listeners (the feed's lists).
 */
class TimelineLikeRepository {
    /** Per-item like counts and which timeline was loaded last. */
    inner class Cache {
        val likes = mutableMapOf<String, LikeCountResponse>()
        var timelineSenderId: String? = null
            private set

        fun setTimelineSenderId(senderId: String) {
            timelineSenderId = senderId
        }

        fun setLikes(id: String, likes: LikeCountResponse) {
            this.likes[id] = likes
            changed()
        }
    }

    val cache = Cache()
    private val items = LinkedHashMap<String, TimelineItem>()
    private val timelines = mutableMapOf<String, MutableList<String>>()
    private val listeners = mutableListOf<() -> Unit>()

    fun addListener(listener: () -> Unit) = synchronized(this) { listeners += listener }

    fun removeListener(listener: () -> Unit) = synchronized(this) { listeners -= listener }

    private fun changed() = synchronized(this) { listeners.toList() }.forEach { it() }

    /** The items of a sender's timeline, newest first as the server sent them. */
    fun getTimeline(senderId: String): List<TimelineItem> = synchronized(this) {
        timelines[senderId].orEmpty().mapNotNull { items[it] }
    }

    fun getTimelineItem(id: String): TimelineItem? = synchronized(this) { items[id] }

    /** Stores the items under the sender's timeline; a processed item (a new post) goes first. */
    fun insertTimelineItems(responses: List<TimelineItemResponse>, senderId: String, processed: Boolean) {
        synchronized(this) {
            val ids = timelines.getOrPut(senderId) { mutableListOf() }
            responses.forEach { response ->
                val item = response.toTimelineItem()
                items[item.id]?.let { old -> item.subscribed = old.subscribed; item.commentCount = old.commentCount }
                items[item.id] = item
                if (item.id !in ids) if (processed) ids.add(0, item.id) else ids.add(item.id)
            }
        }
        changed()
    }

    /** The store's like counts and item data, as the update actions write them. */
    inner class TimelineDao {
        fun getLikesData(id: String): LikeCountResponse? = synchronized(this@TimelineLikeRepository) { cache.likes[id] }

        fun createOrUpdateLikesData(id: String, likes: LikeCountResponse) = cache.setLikes(id, likes)

        fun createOrUpdateTimelineData(id: String, data: TimelineData) {
            synchronized(this@TimelineLikeRepository) { items[id]?.let { items[id] = it.copy(timelineData = data) } }
            changed()
        }
    }

    val timelineDao = TimelineDao()

    /** A target's stored like count, as the comments' like events read and write it. */
    fun fetch(id: String): LikeCountResponse? = timelineDao.getLikesData(id)

    fun save(id: String, likes: LikeCountResponse) = timelineDao.createOrUpdateLikesData(id, likes)

    fun createOrUpdateTimelineItem(item: TimelineItem) {
        synchronized(this) { items[item.id] = item }
        changed()
    }

    fun setSubscribed(id: String, subscribed: Boolean) {
        synchronized(this) { items[id]?.subscribed = subscribed }
        changed()
    }

    fun removeTimelineItem(id: String) {
        synchronized(this) {
            items.remove(id)
            timelines.values.forEach { it.remove(id) }
        }
        changed()
    }

    fun setCommentCount(id: String, count: Long) {
        synchronized(this) { items[id]?.commentCount = count.toInt() }
        changed()
    }

    fun setPermissions(item: TimelineItem, permissions: PermissionsResponse?) {
        synchronized(this) { items[item.id] = item.copy().also { it.permissions = permissions } }
        changed()
    }
}
