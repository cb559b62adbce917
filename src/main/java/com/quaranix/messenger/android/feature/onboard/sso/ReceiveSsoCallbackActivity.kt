package com.quaranix.messenger.android.feature.onboard.sso

import android.os.Bundle
import android.widget.Toast
import app.chat.message.SharedPrefsStorage
import app.feature.callbacks.ResultCallback
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.feature.Navigator
import com.quaranix.messenger.android.feature.onboard.weblogin.SelfDestructViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.scope.getViewModel
import scope.android.ScopeActivity

/**
 * Where a sign-in provider's login page returns to the app: the callback's token signs the user
 * in, the login's success steps run, then the home opens; else the login failure is told and the
 * onboarding shows again.
 */
class ReceiveSsoCallbackActivity : ScopeActivity() {

    val viewModel: SsoViewModel by lazy { scope.getViewModel(owner = { ViewModelOwner.from(this, this) }) }
    val loginViewModel: SelfDestructViewModel by lazy { scope.getViewModel(owner = { ViewModelOwner.from(this, this) }) }
    private val preferences: SharedPrefsStorage by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loginViewModel.state.observe(this) {
            Navigator(this, preferences).openHome()
            finish()
        }
        viewModel.signInFailed.observe(this) {
            Toast.makeText(this, R.string.auth_login_generic_error, Toast.LENGTH_LONG).show()
            finish()
        }
        if (savedInstanceState == null) viewModel.signIn(intent.data?.getQueryParameter("token"), ResultCallback(loginViewModel))
    }
}
