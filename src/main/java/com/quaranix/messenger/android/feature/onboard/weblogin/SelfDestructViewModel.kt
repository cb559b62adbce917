package com.quaranix.messenger.android.feature.onboard.weblogin

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlin.coroutines.CoroutineContext

/**
 * The web login's view model: when the login succeeds it marks the user logged in, starts the sync
 * and the push registration, ends the login's own work and tells the screen.
 */
class SelfDestructViewModel(
    @JvmField val settings: Settings,
    @JvmField val syncManager: Sync,
    @JvmField val pushRegistration: PushRegistration
) : ViewModel() {

    /** The login's running work. */
    @JvmField
    val loginScope = LoginScope()

    /** What the screen is told. */
    @JvmField
    val state = StateEvents()

    interface Settings {
        fun setLoggedIn(loggedIn: Boolean)
    }

    interface Sync {
        fun startSync()
    }

    interface PushRegistration {
        fun register()
    }

    /** The coroutines of the login: [clear] ends those running, [cancel] ends the scope itself. */
    class LoginScope : CoroutineScope {
        private val job = SupervisorJob()
        override val coroutineContext: CoroutineContext = job + Dispatchers.Main

        fun clear() = job.cancelChildren()

        fun cancel() = job.cancel()
    }

    class StateEvents : MutableLiveData<SelfDestructViewModelState>() {
        fun emit(state: SelfDestructViewModelState) = postValue(state)
    }

    enum class SelfDestructViewModelState { LOGIN_SUCCEEDED }
}
