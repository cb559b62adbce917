package app.onboard

import com.quaranix.messenger.android.io.model.receive.AuthProvider

/** Logs in through a sign-in provider picked in the login screen's list. */
interface AuthProviderListener {
    fun loginWithProvider(authProvider: AuthProvider)

    /** The provider row's click (ClickDispatcher kind 11) under its other name. */
    fun onAuthProviderSelected(authProvider: AuthProvider) = loginWithProvider(authProvider)
}
