/*
 * Holds content-app screen state in LiveData and acts as its own coroutine scope, with refresh,
 * delete and update operations added as extension functions that use its repositories. Refreshing
 * fills widgets and toggles loading, while delete and update results both feed deleteResult.
 */
package contentapp

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.base.ResourceProvider
import app.base.UiState
import app.channel2.AppsRepository
import app.chat.message.SharedPrefsStorage
import app.model.Widget
import com.quaranix.messenger.android.repository.impl.WidgetRepositoryImpl
import app.repository.LiveDataProvider
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

class ContentAppViewModel(
    val appId: String?,
    val widgetRepository: WidgetRepositoryImpl,
    translationsRepository: LiveDataProvider,
    private val sharedPrefsStorage: SharedPrefsStorage,
    private val appsRepository: AppsRepository,
    private val coroutineCtx: CoroutineContext
) :
    ResourceProvider(translationsRepository), CoroutineScope {

    /**
     * A getter, so job is read at each access after construction; cancelling job cancels
     * coroutines launched in this scope.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineCtx + job
    private var job: CompletableJob = Job()

    val loading = MutableLiveData(false)
    val widgets = MutableLiveData<List<Widget>>()

    val uiState = MediatorLiveData<UiState>()
    val deleteResult = MediatorLiveData<String>()


    // Returns the user's language only if it differs from the app's default language
    // and the app has translated content for it; otherwise null.
    suspend fun getLanguageForContentApp(): String? {
        var lang: String? = sharedPrefsStorage.getLanguage()
        // A null appId or an app not found in the data source also gives null.
        return appId?.let {
            appsRepository.dataSource.getApp(appId)?.let { app ->
                if (app.defaultLanguage == lang) {
                    lang = null
                } else if (app.settings?.translatedContent?.contains(lang) != true) {
                    lang = null
                }
                lang
            }
        }
    }

    data class ContentAppUIModel(val emptyWidgetsMessage: String): UiState
}
