package prefs

import android.content.SharedPreferences
import app.prefs.PreferenceType

/** One stored string setting: reads its value or the default, and writes it. */
class StringPreference(private val prefs: SharedPreferences, private val key: String, private val default: String) {

    fun get(): String = prefs.getString(key, default) ?: default

    fun set(value: String) = prefs.edit().putString(key, value).apply()
}

/** The app's stored settings as single preferences. */
class PreferenceStore(private val prefs: SharedPreferences) {

    fun getString(key: String, default: String) = StringPreference(prefs, key, default)

    /** The setting stored under [key] as the [type]. */
    fun <T> get(key: String, type: PreferenceType) = TypedPreference<T>(prefs, key, type)
}

/** One stored setting of a type: reads its value (null while unset) and writes it. */
class TypedPreference<T>(private val prefs: SharedPreferences, private val key: String, private val type: PreferenceType) {

    @Suppress("UNCHECKED_CAST")
    fun get(): T? = prefs.all[key] as T?

    fun set(value: T) = prefs.edit().apply {
        when (type) {
            PreferenceType.STRING -> putString(key, value as String)
            PreferenceType.INTEGER -> putInt(key, value as Int)
            PreferenceType.LONG -> putLong(key, value as Long)
            PreferenceType.BOOLEAN -> putBoolean(key, value as Boolean)
        }
    }.apply()
}
