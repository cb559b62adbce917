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

    /** True once the callback signed the user in, false when it could not. */
    val signedIn = MutableLiveData<Boolean>()

    /**
     * Trades the callback's one-time [token] for a session, then stores the signed-in user, as the
     * password login does; the user's data is then synced whole.
     */
    fun signIn(token: String?) {
        if (token.isNullOrBlank()) {
            signedIn.value = false
            return
        }
        disposables.add(onboardApiInterface.ssoLogin(token).flatMap(WebLoginMapper.instance)
            .flatMap { onboardApiInterface.getCurrentUser() }
            .subscribeOn(Schedulers.io())
            .subscribe({ user ->
                sharedPrefsStorage.setUserId(user.id)
                sharedPrefsStorage.setLoginPending(false)
                modelSyncer.resetMetaData()
                signedIn.postValue(true)
            }, { error ->
                errorHandler.handleError(error)
                signedIn.postValue(false)
            }))
    }

    override fun onCleared() = disposables.clear()
}
