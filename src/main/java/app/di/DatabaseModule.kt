/*
 * Declares two Koin modules: one holds the CoyoDatabase and CoyoMemoryDatabase handles, and the
 * other binds each DAO and repository type to a singleton. Most bindings are built by a provider
 * function, and four are built by a definition call. Koin builds each single lazily, on the first
 * request for its type, and then reuses it for the life of the container. Declaration order inside
 * a module therefore does not decide build order. The widget DAO binding at the end reads
 * CoyoDatabase from the container, so databaseModule must be loaded together with
 * repositoryModule.
 */
package app.di

import app.attachments.dao.AttachmentDao
import app.attachments.dao.CommentDao
import app.attachments.dao.CacheDao
import app.attachments.dao.ChannelDao
import app.attachments.dao.ContactDao
import app.attachments.dao.DatabaseDao
import app.attachments.dao.DocumentDao
import app.attachments.dao.PageDao
import app.attachments.dao.AppsDao
import app.attachments.dao.EventDao
import app.attachments.dao.GroupDao
import app.attachments.dao.HelperDao
import app.attachments.dao.ImageDao
import app.attachments.dao.MapperDao
import app.attachments.dao.MemoryDaoStore
import app.attachments.dao.MemoryDatabaseDao
import app.attachments.dao.MessageDao
import app.attachments.dao.MetricsDao
import app.attachments.dao.ModelDao
import app.attachments.dao.NetworkDao
import app.attachments.dao.NewColleagueDao
import app.attachments.dao.NewsDao
import app.attachments.dao.NotificationDao
import app.attachments.dao.PreferenceDao
import app.attachments.dao.ProfileDao
import app.attachments.dao.PushDao
import app.attachments.dao.SearchDao
import app.attachments.dao.SecondaryDatabaseDao
import app.attachments.dao.SessionDao
import app.attachments.dao.TaskDao
import app.attachments.dao.TimeTrackingDao
import app.attachments.dao.UserDao
import app.attachments.dao.VideoDao
import app.attachments.dao.WebSocketDao
import app.data.ChannelDaoWrapper
import app.data.ClientDao
import app.data.CommentRepository
import app.data.MessageDaoWrapper
import app.data.TagDao
import app.data.TimelineLikeRepository
import app.settings.SettingsDao
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import org.koin.dsl.module

/**
 * Both database handles are singletons, so everything that resolves CoyoDatabase or
 * CoyoMemoryDatabase from one container receives the same instance.
 */
val databaseModule = module {
    single<CoyoDatabase>(definition = coyoDatabaseProvider)
    single<CoyoMemoryDatabase>(definition = coyoMemoryDatabaseProvider)
}

/**
 * Koin matches a lookup on the declared type argument, so each type here is its own binding. For
 * example, ChannelDaoWrapper and ChannelDao are separate singletons even though both concern
 * channels, and the same holds for MessageDaoWrapper and MessageDao.
 */
val repositoryModule = module {
    single<SettingsDao>(definition = settingsDaoProvider)
    single<ClientDao>(definition = clientDaoProvider)
    single<ChannelDaoWrapper>(definition = channelDaoWrapperProvider)
    single<CommentRepository>(definition = commentRepositoryProvider)
    single<MessageDaoWrapper>(definition = messageDaoWrapperProvider)
    single<MessageDao>(definition = messageDaoProvider)
    single<AttachmentDao>(definition = attachmentDaoProvider)
    single<ChannelDao>(definition = channelDaoProvider)
    single<UserDao>(definition = userDaoProvider)
    single<NetworkDao>(definition = networkDaoProvider)
    // The definition call receives the scope and the parameters passed to the first
    // get<DatabaseDao>(). Later requests reuse the cached instance, so any parameters they pass
    // are ignored. The cast throws ClassCastException at that first resolution if the returned
    // value is not a DatabaseDao.
    single<DatabaseDao> { DatabaseDaoDefinition(this, it) as DatabaseDao }
    single<SecondaryDatabaseDao> { SecondaryDatabaseDaoDefinition(this, it) as SecondaryDatabaseDao }
    single<ContactDao>(definition = contactDaoProvider)
    single<NotificationDao>(definition = notificationDaoProvider)
    single<SearchDao>(definition = searchDaoProvider)
    single<TaskDao>(definition = taskDaoProvider)
    single<ProfileDao>(definition = profileDaoProvider)
    single<GroupDao>(definition = groupDaoProvider)
    single<EventDao>(definition = eventDaoProvider)
    single<NewsDao>(definition = newsDaoProvider)
    single<NewColleagueDao>(definition = newColleagueDaoProvider)
    single<TagDao>(definition = tagDaoProvider)
    single<TimelineLikeRepository>(definition = timelineLikeRepositoryProvider)
    single<PreferenceDao>(definition = preferenceDaoProvider)
    single<CommentDao>(definition = commentDaoProvider)
    single<MetricsDao>(definition = metricsDaoProvider)
    single<DocumentDao>(definition = documentDaoProvider)
    single<PageDao>(definition = pageDaoProvider)
    single<AppsDao>(definition = appsDaoProvider)
    single<TimeTrackingDao>(definition = timeTrackingDaoProvider)
    single<ImageDao>(definition = imageDaoProvider)
    single<VideoDao>(definition = videoDaoProvider)
    single<WebSocketDao>(definition = webSocketDaoProvider)
    single<PushDao>(definition = pushDaoProvider)
    single<SessionDao>(definition = sessionDaoProvider)
    // This follows the same definition-call pattern as DatabaseDao: the scope and the first
    // request's parameters are passed through, and the result is cast when the binding is first
    // resolved.
    single<MemoryDatabaseDao> { MemoryDatabaseDaoDefinition(this, it) as MemoryDatabaseDao }
    single<MemoryDaoStore> { MemoryDaoStoreDefinition(this, it) as MemoryDaoStore }
    single<CacheDao>(definition = cacheDaoProvider)
    single<ModelDao>(definition = modelDaoProvider)
    single<MapperDao>(definition = mapperDaoProvider)
    single<HelperDao>(definition = helperDaoProvider)
    // the widget store, which the sync also writes
    single { get<CoyoDatabase>().widgetDao() }
}
