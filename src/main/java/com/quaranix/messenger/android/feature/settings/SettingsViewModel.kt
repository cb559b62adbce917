package com.quaranix.messenger.android.feature.settings

import prefs.PreferenceStore

/** The settings screen's state: the app's stored settings. */
class SettingsViewModel(val preferences: PreferenceStore)
