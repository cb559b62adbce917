package com.quaranix.messenger.android.feature.onboard.sso

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.chat.message.SharedPrefsStorage
import app.data.ConfigStore
import app.data.ModelSyncer
import app.data.SessionStore
import app.error.ErrorHandler
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.api.OnboardApiInterface
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import mappers.WebLoginMapper

/**
 * State of the return from a sign-in provider's login page.
 */
class SsoViewModel(
    private val sharedPrefsStorage: SharedPrefsStorage,
    private val onboardApiInterface: OnboardApiInterface,
    private val errorHandler: ErrorHandler,
    sessionStore: SessionStore,
    coyoApiInterface: CoyoApiInterface,
    configStore: ConfigStore,
    private val modelSyncer: ModelSyncer,
) : ViewModel() {

    private val disposables = CompositeDisposable()

    /** Set when the callback could not sign the user in. */
    val signInFailed = MutableLiveData<Unit>()

    /**
     * Trades the callback's one-time [token] for a session, then stores the signed-in user, as the
     * password login does, and hands on to the login's success steps ([succeeded]); the user's data
     * is synced whole.
     */
    fun signIn(token: String?, succeeded: Consumer<Any>) {
        if (token.isNullOrBlank()) {
            signInFailed.value = Unit
            return
        }
        disposables.add(onboardApiInterface.ssoLogin(token).flatMap(WebLoginMapper.instance)
            .flatMap { onboardApiInterface.getCurrentUser() }
            .doOnSuccess { user ->
                sharedPrefsStorage.setUserId(user.id)
                modelSyncer.resetMetaData()
            }
            .subscribeOn(Schedulers.io())
            .subscribe(succeeded) { error ->
                errorHandler.handleError(error)
                signInFailed.postValue(Unit)
            })
    }

    override fun onCleared() = disposables.clear()
}
