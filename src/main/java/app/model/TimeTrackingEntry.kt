package app.model

/**
 * One span of time the app was in use.
 */
data class TimeTrackingEntry(val id: Long, val startTime: Long, val endTime: Long)
