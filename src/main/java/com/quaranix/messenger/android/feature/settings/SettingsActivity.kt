package com.quaranix.messenger.android.feature.settings

import androidx.appcompat.app.AppCompatActivity
import app.chat.message.SharedPrefsStorage
import org.koin.android.ext.android.inject
import prefs.PreferenceStore

/**
 * Skeleton of the settings screen: only what the feedback-reminder dialog (DialogClickListener)
 * uses, its stored settings. The settings issue writes the screen at this path.
 */
class SettingsActivity : AppCompatActivity() {
    private val storage: SharedPrefsStorage by inject()

    val settingsViewModel by lazy { Settings(storage.prefs) }

    class Settings(@JvmField val preferences: PreferenceStore)
}
