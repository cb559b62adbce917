package app.feedback

import com.quaranix.cariweb.engage.android.R

/** How often the app asks for feedback: the choices' labels, in the order their index is stored. */
object FeedbackReminderFrequencies {
    @JvmField
    val labels = intArrayOf(R.string.feedback_reminder_never, R.string.feedback_reminder_weekly, R.string.feedback_reminder_monthly)
}
