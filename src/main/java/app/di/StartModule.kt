package app.di

import android.content.SharedPreferences
import android.webkit.WebStorage
import app.channel.ChannelRepository
import app.channel2.ContactsInteractor
import app.chat.message.SharedPrefsStorage
import app.core.NetworkMonitor
import app.core.Tracker
import app.data.ModelCache
import app.data.ModelRepository
import app.data.ModelSyncer
import app.data.SessionStore
import app.data.ConfigStore
import app.database.SerialExecutor
import app.error.ErrorHandler
import app.onboard.OnboardRepository
import app.onboard.TokenStore
import app.script.ScriptSession
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * What the start screens need of the app's core, until the core modules load whole.
 */
val startModule = module {
    single<CoyoDatabase>(definition = coyoDatabaseProvider)
    single<CoyoMemoryDatabase>(definition = coyoMemoryDatabaseProvider)
    single<SharedPreferences>(definition = SharedPreferencesProvider)
    single<SharedPrefsStorage>(definition = SharedPrefsStorageProvider)
    single<ErrorHandler>(definition = ErrorHandlerProvider)
    single<ScriptSession>(definition = ScriptSessionProvider)
    single<ChannelRepository>(definition = ChannelRepositoryProvider)
    single<WebStorage>(definition = WebStorageDefinition)
    single<Scheduler>(named("MainScheduler")) { AndroidSchedulers.mainThread() }
    // Database work runs one task at a time, in order, off the main thread.
    single<Executor>(named("DbExecutor")) { SerialExecutor(Executors.newCachedThreadPool()) }
    single(named("DbDispatcher"), definition = dbExecutorProvider)
    single { ContactsInteractor(inject()) }
    single { OnboardRepository(inject(), TokenStore(), get()) }
    single { ModelRepository() }
    single { ModelSyncer() }
    single { SessionStore() }
    single { ConfigStore() }
    single { ModelCache() }
    single { NetworkMonitor() }
    single { Tracker() }
}
