package app.di

import android.webkit.WebStorage
import app.channel2.ContactsInteractor
import app.core.NetworkMonitor
import app.core.Tracker
import app.data.ModelCache
import app.data.ModelRepository
import app.data.ModelSyncer
import app.data.SessionStore
import app.data.ConfigStore
import app.onboard.OnboardRepository
import app.onboard.TokenStore
import org.koin.dsl.module

/**
 * What the start screens need of the app's core, until the core modules load whole.
 */
val startModule = module {
    single<WebStorage>(definition = WebStorageDefinition)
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
