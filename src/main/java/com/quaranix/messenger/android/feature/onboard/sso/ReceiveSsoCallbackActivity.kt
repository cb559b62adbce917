package com.quaranix.messenger.android.feature.onboard.sso

import android.os.Bundle
import android.widget.Toast
import app.chat.message.SharedPrefsStorage
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.feature.Navigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.scope.getViewModel
import scope.android.ScopeActivity

/**
 * Where a sign-in provider's login page returns to the app: the callback's token signs the user
 * in, then the home opens; else the login failure is told and the onboarding shows again.
 */
class ReceiveSsoCallbackActivity : ScopeActivity() {

    val viewModel: SsoViewModel by lazy { scope.getViewModel(owner = { ViewModelOwner.from(this, this) }) }
    private val preferences: SharedPrefsStorage by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.signedIn.observe(this) { signedIn ->
            if (signedIn) {
                Navigator(this, preferences).openHome()
            } else {
                Toast.makeText(this, R.string.auth_login_generic_error, Toast.LENGTH_LONG).show()
            }
            finish()
        }
        if (savedInstanceState == null) viewModel.signIn(intent.data?.getQueryParameter("token"))
    }
}
