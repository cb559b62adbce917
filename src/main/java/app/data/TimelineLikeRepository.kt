package app.data

import org.koin.core.context.GlobalContext

/**
 * The app database's timeline like repository.
 */
abstract class TimelineLikeRepository {
    /** The timeline's items and likes live in the app's timeline store; this hands on to it. */
    val store get() = GlobalContext.get().get<repository.TimelineLikeRepository>()
    val timelineDao get() = store.timelineDao
    fun getTimelineItem(id: String) = store.getTimelineItem(id)
    fun createOrUpdateTimelineItem(item: model.TimelineItem) = store.createOrUpdateTimelineItem(item)
}
