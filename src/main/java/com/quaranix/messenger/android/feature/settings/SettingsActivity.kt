package com.quaranix.messenger.android.feature.settings

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.base.BaseActivity
import app.chat.message.SharedPrefsStorage
import app.feedback.FeedbackReminderFrequencies
import app.prefs.PreferenceType
import com.quaranix.cariweb.engage.android.R
import org.koin.android.ext.android.get

/** The settings screen: the feedback reminder frequency row, which opens a dialog to pick it. */
class SettingsActivity : BaseActivity(R.layout.activity_settings) {

    val settingsViewModel by lazy { SettingsViewModel(get<SharedPrefsStorage>().store) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val row = findViewById<android.view.View>(R.id.settingsFeedbackReminder)
        val frequency = settingsViewModel.preferences.get<Int>(KEY_FEEDBACK_REMINDER_FREQUENCY, PreferenceType.INTEGER)
        row.findViewById<TextView>(R.id.settingsItemDescription).text =
            getString(FeedbackReminderFrequencies.labels[frequency.get(0)])
        row.setOnClickListener {
            AlertDialog.Builder(this)
                .setTitle(R.string.feedback_reminder_frequency_title)
                .setSingleChoiceItems(FeedbackReminderFrequencies.labels.map { getString(it) }.toTypedArray(),
                    frequency.get(0), null)
                .show()
        }
    }

    companion object {
        const val KEY_FEEDBACK_REMINDER_FREQUENCY = "key_feedback_reminder_frequency"
    }
}
