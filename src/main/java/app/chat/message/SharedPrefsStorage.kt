package app.chat.message

import android.content.Context
import android.content.SharedPreferences
import com.quaranix.cariweb.engage.android.R

/**
 * The app's stored settings.
 */
class SharedPrefsStorage(private val context: Context, val prefs: SharedPreferences) {

    /** The instance URL the user entered, empty when none. */
    fun getCustomDomain(): String = prefs.getString(KEY_CUSTOM_DOMAIN, "").orEmpty()

    /** The instance the app talks to: the custom domain, else the built-in instance URL. */
    fun getInstanceUrl(): String = getCustomDomain().ifEmpty { context.getString(R.string.coyo_instance_url) }

    companion object {
        const val KEY_CUSTOM_DOMAIN = "custom_domain"
    }
}
