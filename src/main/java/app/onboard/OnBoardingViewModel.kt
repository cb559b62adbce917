package app.onboard

import android.webkit.WebStorage
import java.io.File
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
import com.quaranix.messenger.android.feature.onboard.OnBoardingDestination
import com.quaranix.messenger.android.feature.onboard.OnBoardingEvent
import com.quaranix.messenger.android.io.model.receive.AuthProvider
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import io.reactivex.rxjava3.core.Scheduler
import kotlinx.coroutines.CoroutineDispatcher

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
    @JvmField val loadingState = LiveEvent<Boolean>()
    @JvmField val messages = LiveEvent<Int>()

    /** The sign-in provider the user chose in the login screen. */
    @JvmField val selectedProvider = MutableLiveData<AuthProvider>()

    /** Whether the chosen provider's login comes back to the app (login context "api") rather than to the web. */
    fun isSsoEnabled() = preferences.prefs.getString("api_context", "") == "api"

    fun resolveHost(instanceUrl: String) = SharedPrefsStorage.hostOf(instanceUrl)

    fun loadDomain(url: String, cacheDir: File, source: DomainSource) {
        onBoardingEvents.post(OnBoardingEvent.LOGIN)
    }
}
