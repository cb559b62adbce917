/*
 * Registers onboarding singletons: Koin builds each one on first request and returns that same
 * instance afterwards, with get() filling constructor arguments by type.
 */
package app.di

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
 * What the onboarding screens need that no core module binds.
 */
val startModule = module {
    // TokenStore is created inline, so this repository's store is its own and is not shared
    // through Koin.
    single { OnboardRepository(get(), TokenStore(), get()) }
    single { ModelRepository() }
    single { ModelSyncer(get(), get()) }
    single { SessionStore() }
    single { ConfigStore() }
    single { ModelCache() }
    single { NetworkMonitor() }
    single { Tracker() }
}
