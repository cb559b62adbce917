package app.feedback

import com.quaranix.cariweb.engage.android.R

/** How often the app reminds the user to give feedback; the stored setting is the index here. */
object FeedbackReminderFrequencies {
    val labels = intArrayOf(
        R.string.feedback_reminder_frequency_never,
        R.string.feedback_reminder_frequency_weekly,
        R.string.feedback_reminder_frequency_monthly
    )
}
