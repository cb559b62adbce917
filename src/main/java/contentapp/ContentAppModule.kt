package contentapp

import androidx.lifecycle.asLiveData
import app.channel2.AppsRepository
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import com.quaranix.messenger.android.repository.impl.WidgetRepositoryImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The content app page: its view model, the widget repository and the apps it reads the languages from. */
val contentAppModule = module {
    single { WidgetRepositoryImpl(get(), get<CoyoDatabase>().widgetDao(), WidgetRepositoryImpl.ErrorReporter(get())) }
    single { AppsRepository(get(), get(), get(), Dispatchers.IO) }
    viewModel { (appId: String?) ->
        ContentAppViewModel(appId, get(), get(), get(), get(), Dispatchers.Main).apply {
            // the refused poll answers' messages, for the page's dialog (deleteResult)
            val context = androidContext()
            launch {
                observeDeleteResult(widgetRepository.deleteResults.map { context.getString(it) }.asLiveData())
                observeUpdateResult(widgetRepository.updateResults.map { context.getString(it) }.asLiveData())
            }
        }
    }
    // the page's own scope (ScopeFragment makes one); its view model comes from the definitions above
    scope<ContentAppFragment> { }
}
