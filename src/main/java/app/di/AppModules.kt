/*
 * Declares the app's dependency graph as two Koin modules: a core module of app-wide services and
 * threading primitives, and a feature module of four singletons built on top of them. Most
 * definitions point at a provider object that builds the instance, so this file mainly decides
 * which type and which qualifier each instance is looked up by. Because neither module creates at
 * start, each single is built on first request and then reused, so the order of lines here does
 * not set an order of construction. Executors, schedulers and coroutine contexts share types and
 * are told apart only by their names.
 */
package app.di

import android.content.ContentResolver
import android.content.SharedPreferences
import android.content.res.Resources
import app.channel3.NotificationBuilder
import app.channel3.NotificationCanceller
import app.chat.message.SharedPrefsStorage
import app.core.ActivityTracker
import app.core.AppConfig
import app.core.AppForegroundHandler
import app.core.CoroutineDispatchers
import app.core.DeviceInfo
import app.core.PreviewUrlBuilder
import app.core.SharedPrefsHolder
import app.core.StartupConfig
import app.core.UserIdentityHelper
import app.repository.ThreadRepository
import app.chat.ChatBridge
import app.chat.ChatMessageCache
import app.chat.MessageStore
import com.quaranix.messenger.android.util.ImageCache
import com.quaranix.messenger.android.util.ImageCompressor
import com.google.firebase.analytics.FirebaseAnalytics
import app.events.EventBus
import app.events.EventBus.Listener
import app.channellist.ChannelListFactory
import app.files.DownloadManager
import app.files.FileCache
import app.files.FileDownloader
import app.files.FileTransfers
import app.files.FileUploader
import app.files.MessageService
import app.files.NavigationService
import app.files.PreviewManager
import app.files.ShareService
import app.files.UploadQueue
import app.feature.ChatFeature
import app.sync.SyncManager
import app.service.ServiceStarter
import app.settings.ChannelSettings
import messaging.render.SystemMessageFormatter
import messaging.render.MessagePreviewFormatter
import app.popup.PopupPresenter
import app.user.UserRepository
import app.notifier.ChannelNotifier
import app.error.ErrorHandler
import app.script.ScriptSession
import app.image.ImageLoader
import app.message.MessageCache
import app.message.MessageRenderer
import app.channel.ChannelApi
import app.channel.ChannelRepository
import app.theme.ThemeResolver
import app.channelstate.ChannelState
import app.session.SessionCache
import app.api.ApiConfig
import app.database.SerialExecutor
import app.files.FileStorage
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

object AppModules {
    /**
     * With override set to false, a second definition for the same type and qualifier, here or in
     * featureModule, is rejected when the modules load instead of silently replacing the first.
     */
    val coreModule: Module = module(
        createdAtStart = false,
        override = false
    ) {
        // The qualifier is created once and used by the String definition below; wrapping the
        // other definitions in this block does not qualify them, and they still register into
        // coreModule under their plain types.
        named("CacheDirectory").also { cacheDirectoryKey ->
            single<ContentResolver>(definition = ContentResolverProvider)
            single<SharedPreferences>(definition = SharedPreferencesProvider)
            single<Resources>(definition = resourcesProvider)
            single<SharedPrefsStorage>(definition = SharedPrefsStorageProvider)
            single<ErrorHandler>(definition = ErrorHandlerProvider)
            single<FirebaseAnalytics>(definition = FirebaseAnalyticsProvider)
            single<ServiceStarter>(definition = ServiceStarterProvider)
            single<PreviewManager>(definition = PreviewManagerProvider)
            single<PreviewUrlBuilder>(definition = PreviewUrlBuilderProvider)
            single<AppConfig>(definition = AppConfigProvider)
            single<com.bumptech.glide.RequestManager>(definition = RequestManagerProvider)
            single<ImageLoader>(definition = ImageLoaderProvider)
            single<FileUploader>(definition = FileUploaderProvider)
            single<ChannelNotifier>(definition = ChannelNotifierProvider)
            single<FileTransfers>(definition = fileTransfersProvider)
            single<UploadQueue>(definition = UploadQueueDefinition)
            single<FileDownloader>(definition = FileDownloaderDefinition)
            single<ActivityTracker>(definition = ActivityTrackerProvider)
            single<ScriptSession>(definition = ScriptSessionProvider)
            single<SessionCache>(definition = SessionCacheProvider)
            single<ChannelApi>(definition = ChannelApiProvider)
            single<ChannelRepository>(definition = ChannelRepositoryProvider)
            single<SharedPrefsHolder>(definition = SharedPrefsHolderProvider)
            single<UserIdentityHelper>(definition = UserIdentityHelperProvider)
            single<SystemMessageFormatter>(definition = SystemMessageFormatterProvider)
            // Each get() is resolved by the type of the matching constructor parameter, so all
            // three types must be registered in a loaded module; the same holds for ReadStateStore
            // below.
            single { MessagePreviewFormatter(get(), get(), get()) }
            single<ChannelSettings>(definition = ChannelSettingsProvider)
            single<MessageCache>(definition = MessageCacheProvider)
            single<NotificationCanceller>(definition = NotificationCancellerProvider)
            // A bare String type carries no meaning of its own, so this value is found only when
            // requested with named("CacheDirectory"); an unqualified get<String>() finds no
            // definition.
            single<String>(cacheDirectoryKey, definition = CacheDirectoryProvider)
            single<ChannelState>(definition = ChannelStateProvider)
            single { app.channel3.ReadStateStore(get(), get(), get()) }
            single<ImageCache>(definition = ImageCacheProvider).also { definition ->
                // the same instance is also resolvable as ImageCompressor
                definition bind ImageCompressor::class
            }
            single<ChatMessageCache>(definition = ChatMessageCacheProvider)
            single<AppForegroundHandler>(definition = AppForegroundHandlerProvider)
            single<StartupConfig>(definition = StartupConfigProvider)
            single<NotificationBuilder>(definition = NotificationBuilderProvider)
            single<DownloadManager>(definition = DownloadManagerProvider)
            single<FileCache>(definition = FileCacheProvider)
            single<ChatBridge>(definition = ChatBridgeProvider)
            single<ShareService>(definition = ShareServiceProvider)
            single<MessageService>(definition = MessageServiceDefinition)
            single<NavigationService>(definition = NavigationServiceDefinition)
            single<MessageStore>(definition = MessageStoreProvider)
            single<ThemeResolver>(definition = ThemeResolverProvider)
            single<DeviceInfo>(definition = DeviceInfoProvider)
            single<PopupPresenter>(definition = PopupPresenterProvider)
            single<MessageRenderer>(definition = MessageRendererProvider)
            single<ThreadRepository>(definition = ThreadRepositoryProvider)
            single<UserRepository>(definition = UserRepositoryProvider)
            single<CoroutineDispatchers>(definition = CoroutineDispatchersProvider)
            // Unlike the singles, a factory builds a new ChannelListFactory on every request, so
            // callers never share an instance.
            factory<ChannelListFactory>(definition = ChannelListFactoryProvider)
        }
        single<FileStorage>(definition = FileStorageProvider)
        single<ApiConfig>(definition = ApiConfigProvider)
        single<Scheduler>(named("MainScheduler")) { AndroidSchedulers.mainThread() }
        // Calls to the server run side by side; syncs and database work one at a time, in order.
        single<Executor>(named("ApiExecutor")) { Executors.newCachedThreadPool() }
        // No Executor or CoroutineContext in this module is registered without a name, so every
        // caller must pass the matching qualifier to resolve one.
        single<CoroutineContext>(named("ApiDispatcher"), definition = ApiExecutorDefinition)
        single<CoroutineContext>(named("MainDispatcher")) { kotlinx.coroutines.Dispatchers.Main }
        single<Executor>(named("SyncerExecutor")) { Executors.newSingleThreadExecutor() }
        single<CoroutineContext>(named("SyncerDispatcher"), definition = SyncerExecutorDefinition)
        // The wrapped pool is a separate instance from the ApiExecutor pool, so database tasks and
        // API calls never run on the same pool.
        single<Executor>(named("DbExecutor")) { SerialExecutor(Executors.newCachedThreadPool()) }
        // This one is registered as CoroutineDispatcher rather than CoroutineContext, so it must
        // be requested by that type together with the DbDispatcher name; asking for a
        // CoroutineContext with this name finds nothing.
        single<CoroutineDispatcher>(named("DbDispatcher"), definition = dbExecutorProvider)
    }

    /**
     * The singles in this module resolve their dependencies from coreModule only when both modules
     * are loaded into the same container.
     */
    val featureModule: Module = module(
        createdAtStart = false,
        override = false
    ) {
        single<ChatFeature>(definition = ChatFeatureProvider)
        // Listener is the nested EventBus.Listener type, registered on its own so it can be
        // injected separately from the bus.
        single<Listener>(definition = EventListenerProvider)
        single<EventBus>(definition = EventBusProvider)
        single<SyncManager>(definition = SyncManagerProvider)
    }
}
