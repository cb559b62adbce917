package app.onboard

import app.chat.message.SharedPrefsStorage
import com.quaranix.messenger.android.io.api.OnboardApiInterface
import com.quaranix.messenger.android.io.model.receive.AuthProvider
import com.quaranix.messenger.android.io.model.receive.TokenResponse
import io.reactivex.rxjava3.core.Single

/**
 * The onboarding calls to the instance's server.
 */
class OnboardRepository(
    val onboardApiInterface: OnboardApiInterface,
    @JvmField val tokenStore: TokenStore,
    private val preferences: SharedPrefsStorage,
) {

    /** Asks the server for the session's CSRF token and keeps it for the calls that need it. */
    fun fetchCsrfToken(): Single<TokenResponse> = onboardApiInterface.getCsrfToken().doOnSuccess { tokenStore.save(it.token.orEmpty()) }

    /** The instance's sign-in providers; none when the instance does not list them. */
    fun fetchAuthProviders(): Single<List<AuthProvider>> = onboardApiInterface.getAuthProviders().onErrorReturnItem(emptyList())

    /** Reads the signed-in user and stores its id. */
    fun fetchUser(): Single<Unit> = onboardApiInterface.getCurrentUser().map { preferences.setUserId(it.id) }
}

/** The session's current CSRF token, empty until one was fetched. */
class TokenStore {
    @Volatile private var token = ""

    fun save(token: String) {
        this.token = token
    }

    fun currentToken() = token
}
