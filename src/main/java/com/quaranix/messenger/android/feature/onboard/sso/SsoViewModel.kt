package com.quaranix.messenger.android.feature.onboard.sso

import androidx.lifecycle.ViewModel
import app.chat.message.SharedPrefsStorage
import app.data.ConfigStore
import app.data.ModelSyncer
import app.data.SessionStore
import app.error.ErrorHandler
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.api.OnboardApiInterface

/**
 * State of the return from a sign-in provider's login page.
 */
class SsoViewModel(
    sharedPrefsStorage: SharedPrefsStorage,
    onboardApiInterface: OnboardApiInterface,
    errorHandler: ErrorHandler,
    sessionStore: SessionStore,
    coyoApiInterface: CoyoApiInterface,
    configStore: ConfigStore,
    modelSyncer: ModelSyncer,
) : ViewModel()
