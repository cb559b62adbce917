/*
 * Sets up dependency injection for the process. onCreate stores the application in a static field
 * and starts Koin with the Android context and the app's modules. It passes the started instance
 * to KoinStarter and then registers the foreground handler from Koin as the activity lifecycle
 * callback. onTerminate stops Koin and clears KoinStarter's reference.
 */
package com.quaranix.messenger.android

import app.timeline.TimelineModule
import app.channel3.channelModule
import android.app.Application
import app.core.AppForegroundHandler
import app.di.AppModules
import app.di.apiModule
import app.di.dataModule
import app.di.databaseModule
import app.di.repositoryModule
import app.di.networkModule
import app.di.startModule
import app.di2.ScriptModules
import app.contactlist.contactSearchModule
import app.contactselect.contactsModule
import app.createchannel.ContactsModule
import app.createchannel.SingleChannelModule
import app.onboard.di.SsoModule
import app.onboard.onBoardingModule
import app.ui.callbacks.newsModule
import createitem.CreateItemModules
import attachments.attachmentsModule
import channel.details.di.channelDetailsModule
import community.communitiesModule
import contentapp.contentAppModule
import koin.startup.KoinStarter
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.android.ext.android.get

/**
 * The app: starts Koin once with the Android context and every module.
 */
class CoyoApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // Set before Koin starts, so instance() already answers while the modules are being
        // loaded.
        app = this
        KoinStarter.start(startKoin {
            androidContext(this@CoyoApplication)
            modules(startModule, AppModules.coreModule, AppModules.featureModule, databaseModule, repositoryModule, dataModule, apiModule, networkModule, onBoardingModule, SsoModule.ssoModule, ScriptModules.module, communitiesModule, channelModule, contentAppModule, contactSearchModule, contactsModule, ContactsModule.module, SingleChannelModule.module, TimelineModule.module, CreateItemModules.createItemModule, newsModule, attachmentsModule, channelDetailsModule)
        })
        // This lookup must come after startKoin, because resolving from Koin before it has started
        // fails.
        registerActivityLifecycleCallbacks(get<AppForegroundHandler>())
    }

    /** Emulated hosts end the application between runs: Koin goes with it. */
    override fun onTerminate() {
        // Stopping first, then nulling KoinStarter.koin, leaves no reference to the stopped
        // container.
        stopKoin()
        KoinStarter.koin = null
        super.onTerminate()
    }

    companion object {
        /**
         * Calling instance() before onCreate has run throws UninitializedPropertyAccessException.
         */
        private lateinit var app: CoyoApplication

        @JvmStatic
        fun instance(): CoyoApplication = app

        @JvmStatic
        fun getInstance(): CoyoApplication = app
    }
}
