package app.chat.message

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import app.di.CUSTOM_DOMAIN
import com.quaranix.cariweb.engage.android.R

/**
 * The app's stored settings.
 */
class SharedPrefsStorage(private val context: Context, val prefs: SharedPreferences) {

    /** The instance URL the user entered, empty when none. */
    fun getCustomDomain(): String = prefs.getString(CUSTOM_DOMAIN, "").orEmpty()

    /** The instance the app talks to: the custom domain, else the built-in instance URL. */
    fun getInstanceUrl(): String = getCustomDomain().ifEmpty { context.getString(R.string.coyo_instance_url) }

    /** The host of the instance the app talks to. */
    fun getHost(): String = hostOf(getInstanceUrl())

    companion object {
        /** The host of an instance URL, given with or without its scheme. */
        fun hostOf(url: String): String = Uri.parse(if (url.contains("://")) url else "https://$url").host.orEmpty()
    }
}
