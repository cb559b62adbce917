package app.base

/** Switches of the app's features. */
class FeatureManager {
    fun isNewTimelineEnabled(): Boolean = true

    /** Seen timeline items are recorded and sent as read. */
    fun isEnabled(): Boolean = true
}
