package prefs

import android.content.SharedPreferences

/** One stored string setting: reads its value or the default, and writes it. */
class StringPreference(private val prefs: SharedPreferences, private val key: String, private val default: String) {

    fun get(): String = prefs.getString(key, default) ?: default

    fun set(value: String) = prefs.edit().putString(key, value).apply()
}

/** The app's stored settings as single preferences. */
class PreferenceStore(private val prefs: SharedPreferences) {

    fun getString(key: String, default: String) = StringPreference(prefs, key, default)

    fun <T> get(key: String, type: app.prefs.PreferenceType) = app.prefs.TypedPreference<T>(prefs, key, type)
}
