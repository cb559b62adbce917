package app.prefs

import android.content.SharedPreferences

/** The kind of value a stored setting holds. */
enum class PreferenceType { INTEGER }

/** One stored setting of [type]: reads its value, or the default, and writes it. */
class TypedPreference<T>(private val prefs: SharedPreferences, private val key: String, private val type: PreferenceType) {

    @Suppress("UNCHECKED_CAST")
    fun get(default: T): T = when (type) {
        PreferenceType.INTEGER -> prefs.getInt(key, default as Int) as T
    }

    fun set(value: T) = when (type) {
        PreferenceType.INTEGER -> prefs.edit().putInt(key, value as Int).apply()
    }
}
