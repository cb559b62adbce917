/*
 * Shows two settings rows. The feedback reminder row shows the label at the stored frequency
 * index. It opens a single-choice dialog of all labels with that index checked, whose clicks go to
 * a DialogClickListener given this activity and the row. The content language row shows the stored
 * language's display name. On a tap it fetches the server's languages and lists them in a dialog;
 * a pick is stored through SharedPrefsStorage.setLanguage, closes the dialog and updates the row.
 */
package com.quaranix.messenger.android.feature.settings

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.channel3.DialogClickListener
import app.chat.message.SharedPrefsStorage
import app.feedback.FeedbackReminderFrequencies
import app.prefs.PreferenceType
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.receive.LanguagesResponse
import java.util.Locale
import kotlinx.coroutines.launch
import language.LanguageAdapter
import language.LanguageViewHolder
import org.koin.android.ext.android.get
import util.ResponseUtils

/**
 * The settings screen: the feedback reminder frequency row, which opens a dialog to pick it (DialogClickListener stores the pick),
 * and the content language row, which opens the server's languages (the one tapped is stored where the content apps read it).
 */
class SettingsActivity : BaseActivity(R.layout.activity_settings), LanguageViewHolder.Listener {

    /**
     * Built on first use over the store of the injected SharedPrefsStorage.
     */
    val settingsViewModel by lazy { SettingsViewModel(get<SharedPrefsStorage>().store) }

    /** The content language list, while it shows. */
    private var languageDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val row = findViewById<android.view.View>(R.id.settingsFeedbackReminder)
        // The value read here indexes FeedbackReminderFrequencies.labels, both for the row text
        // and for the dialog's checked item, so it has to stay within that list.
        val frequency = settingsViewModel.preferences.get<Int>(KEY_FEEDBACK_REMINDER_FREQUENCY, PreferenceType.INTEGER)
        // An unset value shows the first label, index 0.
        row.findViewById<TextView>(R.id.settingsItemDescription).text =
            getString(FeedbackReminderFrequencies.labels[frequency.get() ?: 0])
        row.setOnClickListener {
            AlertDialog.Builder(this)
                .setTitle(R.string.feedback_reminder_frequency_title)
                .setSingleChoiceItems(FeedbackReminderFrequencies.labels.map { getString(it) }.toTypedArray(),
                    frequency.get() ?: 0, DialogClickListener(this, row))
                .show()
        }
        showContentLanguage()
        findViewById<View>(R.id.settingsContentLanguage).setOnClickListener { lifecycleScope.launch { pickContentLanguage() } }
    }

    private suspend fun pickContentLanguage() {
        // runCatching turns a failed request or body read into an empty list, so the dialog still
        // opens, just without entries.
        val languages = runCatching { ResponseUtils.body(get<CoyoApiInterface>().getLanguages()) }.getOrNull().orEmpty()
        val list = layoutInflater.inflate(R.layout.dialog_languages, null) as RecyclerView
        list.adapter = LanguageAdapter(languages, this)
        // Kept so that onLanguageSelected can close it.
        languageDialog = AlertDialog.Builder(this).setTitle(R.string.settings_content_language).setView(list).show()
    }

    override fun onLanguageSelected(language: LanguagesResponse) {
        get<SharedPrefsStorage>().setLanguage(language.language)
        // The safe call covers the case where the dialog has not been opened.
        languageDialog?.dismiss()
        showContentLanguage()
    }

    private fun showContentLanguage() {
        // Locale(code).displayLanguage names the language in the device's default locale; for
        // example, "de" shows as German on an English device. With no language stored, the text is
        // set to null and shows empty.
        findViewById<View>(R.id.settingsContentLanguage).findViewById<TextView>(R.id.settingsItemDescription).text =
            get<SharedPrefsStorage>().getLanguage()?.let { Locale(it).displayLanguage }
    }

    companion object {
        const val KEY_FEEDBACK_REMINDER_FREQUENCY = "key_feedback_reminder_frequency"
    }
}
