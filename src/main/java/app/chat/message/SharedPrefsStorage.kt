package app.chat.message

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import app.di.CUSTOM_DOMAIN
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.feature.onboard.weblogin.SelfDestructViewModel
import prefs.PreferenceStore

/**
 * The app's stored settings.
 */
class SharedPrefsStorage(private val context: Context, private val shared: SharedPreferences) : SelfDestructViewModel.Settings {

    /** The settings as single preferences, read by the onboarding as `prefs` and as `store`. */
    val prefs = PreferenceStore(shared)
    val store get() = prefs

    /** The settings as Observables of their values. */
    @JvmField
    val rxPreferences = com.f2prateek.rx.preferences3.RxSharedPreferences.create(shared)

    /** The instance URL the user entered, empty when none. */
    fun getCustomDomain(): String = shared.getString(CUSTOM_DOMAIN, "").orEmpty()

    /** The instance the app talks to: the custom domain, else the built-in instance URL. */
    fun getInstanceUrl(): String = getCustomDomain().ifEmpty { context.getString(R.string.coyo_instance_url) }

    /** The host of the instance the app talks to. */
    fun getHost(): String = hostOf(getInstanceUrl())
    fun host() = getHost()

    /** Points the app at another instance: it becomes the custom domain. */
    fun setBackendHost(host: String) = shared.edit().putString(CUSTOM_DOMAIN, host).apply()

    /** The signed-in user's id, empty before the first login. */
    fun getUserId(): String = shared.getString(USER_ID, "").orEmpty()

    /** The signed-in user as a contact: the same id. */
    val contactId: String get() = getUserId()

    fun setUserId(id: String) = shared.edit().putString(USER_ID, id).apply()

    /** The signed-in user's own contact id. */
    val registeredContactId: String get() = getUserId()

    /** The signed-in user's id, as the channel calls name it. */
    fun currentUserId(): String = getUserId()
    fun getCurrentUserId(): String = getUserId()

    /** The page fetch's name for the signed-in user's id. */
    fun accountId(): String = getUserId()
    fun userId(): String = getUserId()
    fun currentUsername(): String = getUserId()

    /** The user's data was loaded once: a signed-in user is stored. */
    fun hasCachedData() = isLoggedIn()

    fun setLoginPending(pending: Boolean) = shared.edit().putBoolean("login_pending", pending).apply()

    /** A finished login: no longer pending. */
    override fun setLoggedIn(loggedIn: Boolean) = setLoginPending(!loggedIn)

    /** The user has no terms of use left to accept: the stored "has_to_agree_terms" flag (TermsAgreementViewModel's) is not set. */
    fun hasAcceptedTerms() = !shared.getBoolean("has_to_agree_terms", false)

    /** The onboarding is complete once the login has stored the signed-in user. */
    fun isOnboardingComplete() = isLoggedIn()

    /** The instance's address without its scheme: its host, and its port where it names one. */
    fun getDomain(): String = Uri.parse(getInstanceUrl().let { if (it.contains("://")) it else "https://$it" }).authority.orEmpty()

    fun isLoggedIn(): Boolean = getUserId().isNotEmpty()

    fun hasJwtToken(): Boolean = getJwtToken().isNotEmpty()

    fun getJwtToken(): String = shared.getString(JWT_TOKEN, "").orEmpty()

    /** The token the device is registered for push with: the push client's. */
    fun getUserToken(): String = push.PushClient.token(context)

    fun setJwtToken(token: String) = shared.edit().putString(JWT_TOKEN, token).apply()

    /** Whether the instance records the time the app is in use. */
    fun isTimeTrackingEnabled(): Boolean = shared.getBoolean(TIME_TRACKING, false)

    /** The user's content language: the one picked in the app, else the device's. */
    fun getLanguage(): String? = shared.getString(LANGUAGE, null) ?: java.util.Locale.getDefault().language

    fun setLanguage(language: String) = shared.edit().putString(LANGUAGE, language).apply()

    companion object {
        const val LANGUAGE = "language"
        const val USER_ID = "user_id"
        const val JWT_TOKEN = "jwt_token"
        const val TIME_TRACKING = "time_tracking"

        /** The host of an instance URL, given with or without its scheme. */
        fun hostOf(url: String): String = Uri.parse(if (url.contains("://")) url else "https://$url").host.orEmpty()
    }
}
