package app.entity

/**
 * A row of the time_tracking table: one span of time the app was in use; endTime 0 while it lasts.
 */
class TimeTrackingEntity(val id: Long, val startTime: Long, val endTime: Long)
