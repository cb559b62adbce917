package app.onboard

import android.webkit.WebStorage
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.channel.ChannelRepository
import app.channel2.ContactsInteractor
import app.chat.message.SharedPrefsStorage
import app.core.LiveEvent
import app.core.NetworkMonitor
import app.core.Tracker
import app.data.ModelCache
import app.data.ModelRepository
import app.data.ModelSyncer
import app.error.ErrorHandler
import app.repository.LiveDataProvider
import app.script.ScriptSession
import auth.BackendResultCallback
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.feature.onboard.OnBoardingDestination
import com.quaranix.messenger.android.feature.onboard.OnBoardingEvent
import com.quaranix.messenger.android.io.model.receive.AuthProvider
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * State of the onboarding screens, shared by the activity and its fragments.
 */
class OnBoardingViewModel(
    prefs: SharedPrefsStorage,
    channelRepository: ChannelRepository,
    contactsInteractor: ContactsInteractor,
    apiService: OnboardRepository,
    uiScheduler: Scheduler,
    webStorage: WebStorage,
    modelRepository: ModelRepository,
    errorHandler: ErrorHandler,
    coyoMemoryDatabase: CoyoMemoryDatabase,
    coyoApplicationDatabase: CoyoDatabase,
    dbDispatcher: CoroutineDispatcher,
    modelSyncer: ModelSyncer,
    @JvmField val tracker: Tracker,
    modelCache: ModelCache,
    scriptSession: ScriptSession,
    liveDataProvider: LiveDataProvider,
    networkMonitor: NetworkMonitor,
) : ViewModel() {

    @JvmField val preferences = prefs
    @JvmField val onBoardingEvents = LiveEvent<OnBoardingEvent>()
    @JvmField val homeEvents = LiveEvent<OnBoardingDestination>()
    @JvmField val loadingState = LiveEvent(false)

    /** The same loading state, as the change of password reads it. */
    val loading get() = loadingState
    @JvmField val messages = LiveEvent<Int>()

    /** The sign-in provider the user chose in the login screen. */
    @JvmField val selectedProvider = MutableLiveData<AuthProvider>()

    /** The instance's sign-in providers, listed in the login screen; loaded with the instance. */
    @JvmField val authProviders = MutableLiveData<List<AuthProvider>>()

    /** Whether the instance signs in through providers: their login comes back to the app. */
    fun isSsoEnabled() = !authProviders.value.isNullOrEmpty()

    fun resolveHost(instanceUrl: String) = SharedPrefsStorage.hostOf(instanceUrl)

    // The login, change-password and domain steps (ClickDispatcher kinds 8-10, LoginFragment) and
    // the post-login chain (HomeChainFunction, HomeResultConsumer).
    val prefs get() = preferences
    @JvmField val onboardRepository = apiService
    @JvmField val repository = apiService
    @JvmField val contactsInteractor = contactsInteractor
    @JvmField val scheduler = uiScheduler
    @JvmField val disposables = CompositeDisposable()
    @JvmField val subscriptions = disposables
    val errorEvent = LiveEvent<Throwable>()
    val loginState = LiveEvent<Boolean>()
    val loginProvider get() = selectedProvider
    val navigationEvent get() = onBoardingEvents
    private val memoryDatabase = coyoMemoryDatabase
    private val dbDispatcher = dbDispatcher

    /** Whether logins run in the API context rather than the web one (stored "api_context"). */
    fun isApiContext() = preferences.store.getString("api_context", "").get() == "api"

    /** Drops a running login and the last error. */
    fun resetState() {
        disposables.clear()
        errorEvent.clear()
    }

    fun loadUserData(): Single<Unit> = repository.fetchUser()

    /** Drops the data held in memory, so every screen loads it anew for the signed-in user. */
    fun refreshAll() {
        CoroutineScope(dbDispatcher).launch { memoryDatabase.clearAllTables() }
    }

    fun handleError(error: Throwable) {
        loadingState.reset()
        errorEvent.post(error)
    }

    /** The instance URL typed in the domain step: refused when blank, else stored and loaded. */
    fun submitBackendUrl(url: String, cacheDir: File, callback: BackendResultCallback) {
        val host = url.trim()
        if (host.isEmpty() || host.contains(' ')) {
            callback(true, R.string.auth_backend_url_invalid_error)
            return
        }
        callback(false, 0)
        preferences.setBackendHost(host)
        loadDomain(host, cacheDir, DomainSource.INPUT)
    }

    override fun onCleared() = disposables.clear()

    /**
     * Loads the instance the app is set to ([url], from [source]): its session's CSRF token and its
     * sign-in providers. The login follows when the instance answers, else a message says it can't
     * be reached.
     */
    fun loadDomain(url: String, cacheDir: File, source: DomainSource) {
        loadingState.post(true)
        disposables.add(onboardRepository.fetchCsrfToken().flatMap { onboardRepository.fetchAuthProviders() }
            .subscribeOn(Schedulers.io()).observeOn(scheduler).subscribe({
            authProviders.postValue(it)
            loadingState.post(false)
            onBoardingEvents.post(OnBoardingEvent.LOGIN)
        }, {
            loadingState.post(false)
            messages.post(R.string.auth_backend_unreachable_error)
        }))
    }
}
