package com.quaranix.messenger.android.feature.onboard.weblogin

import app.channel3.ChainedFunction
import app.chat.message.SharedPrefsStorage
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.api.OnboardApiInterface
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

/** The web login's presenter: after a login it registers the device for push (ChainedFunction kind 7). */
class WebLoginPresenter(
    @JvmField val prefsStorage: SharedPrefsStorage,
    @JvmField val coyoApi: CoyoApiInterface,
    private val onboardApi: OnboardApiInterface
) : SelfDestructViewModel.PushRegistration {

    /** Registers the device for the signed-in user, in the background. */
    override fun register() {
        onboardApi.getCurrentUser().flatMap { ChainedFunction(this).apply(it.toContact()) as Single<*> }
            .subscribeOn(Schedulers.io())
            .subscribe({}, { Timber.w(it, "The push registration failed") })
    }
}
