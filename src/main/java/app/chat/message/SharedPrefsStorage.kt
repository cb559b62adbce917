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

    /** The host of the instance, as the server's URLs name it. */
    fun getDomain(): String = getHost()

    /** The signed-in user's id, empty when no one is signed in. */
    fun getUserId(): String = prefs.getString(USER_ID, "").orEmpty()

    fun isLoggedIn(): Boolean = getUserId().isNotEmpty()

    fun hasJwtToken(): Boolean = getJwtToken().isNotEmpty()

    fun getJwtToken(): String = prefs.getString(JWT_TOKEN, "").orEmpty()

    /** Whether the instance records the time the app is in use. */
    fun isTimeTrackingEnabled(): Boolean = prefs.getBoolean(TIME_TRACKING, false)

    companion object {
        const val USER_ID = "user_id"
        const val JWT_TOKEN = "jwt_token"
        const val TIME_TRACKING = "time_tracking"

        /** The host of an instance URL, given with or without its scheme. */
        fun hostOf(url: String): String = Uri.parse(if (url.contains("://")) url else "https://$url").host.orEmpty()
    }
}
