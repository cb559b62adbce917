/*
 * Adapts two dialog callbacks to DialogInterface.OnClickListener: each secondary constructor
 * builds a delegate lambda, and onClick forwards to it. One deletes a message through the host's
 * channel view model; the other saves a feedback reminder frequency and shows its label. Both
 * dismiss the dialog afterwards.
 */
package app.channel3

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import app.chat.message.ChannelMessage
import app.feedback.FeedbackReminderFrequencies
import app.prefs.PreferenceType
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.feature.settings.SettingsActivity

class DialogClickListener private constructor(private val delegate: DialogInterface.OnClickListener) :
    DialogInterface.OnClickListener {

    constructor(channelHost: ChannelHost, message: ChannelMessage) : this(
        DialogInterface.OnClickListener { dialog, _ ->
            val channelViewModel = channelHost.channelViewModel()
            channelViewModel.deleteMessage(message.message.id ?: "")
            dialog.dismiss()
        }
    )

    constructor(activity: SettingsActivity, source: View) : this(
        DialogInterface.OnClickListener { dialog, which ->
            with(activity) {
                // which is the chosen item's position. It is stored as is and also indexes
                // FeedbackReminderFrequencies.labels, so the dialog's items must follow the
                // labels' order.
                settingsViewModel.preferences.get<Int>("key_feedback_reminder_frequency", PreferenceType.INTEGER).set(which)
                source.findViewById<TextView>(R.id.settingsItemDescription).text = getString(
                    FeedbackReminderFrequencies.labels[which]
                )
                dialog.dismiss()
            }
        }
    )

    override fun onClick(dialog: DialogInterface, which: Int) {
        delegate.onClick(dialog, which)
    }
}
