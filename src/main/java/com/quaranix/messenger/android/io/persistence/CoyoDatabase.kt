/*
 * Abstract Room database classes. Each abstract getter is how the rest of the app reaches a DAO,
 * wrapper or repository, and a subclass supplies the body. The first class covers the tables its
 * implementation creates, together with many DAOs that have no queries of their own there. The
 * second class offers a smaller set of getters over its own DAO types.
 */
package com.quaranix.messenger.android.io.persistence

import androidx.room.RoomDatabase
import app.attachments.dao.CacheDao
import app.attachments.dao.ChannelDao
import app.attachments.dao.ContactDao
import app.attachments.dao.DatabaseDao
import app.attachments.dao.EventDao
import app.attachments.dao.GroupDao
import app.attachments.dao.HelperDao
import app.attachments.dao.ImageDao
import app.attachments.dao.MapperDao
import app.attachments.dao.MemoryDaoStore
import app.attachments.dao.MetricsDao
import app.attachments.dao.ModelDao
import app.attachments.dao.NetworkDao
import app.attachments.dao.NewColleagueDao
import app.attachments.dao.ProfileDao
import app.attachments.dao.PushDao
import app.attachments.dao.SearchDao
import app.attachments.dao.SecondaryDatabaseDao
import app.attachments.dao.SessionDao
import app.attachments.dao.TaskDao
import app.attachments.dao.UserDao
import app.attachments.dao.VideoDao
import app.attachments.dao.WebSocketDao
import app.data.ChannelDaoWrapper
import app.data.CommentRepository
import app.data.MessageDaoWrapper
import app.data.TagDao
import app.data.TimelineLikeRepository
import app.settings.SettingsDao
import app.attachments.dao.MemoryDatabaseDao
import app.attachments.dao.AttachmentDao
import app.attachments.dao.CommentDao
import app.attachments.dao.AbstractWidgetDao
import app.attachments.dao.MessageDao
import app.attachments.dao.NewsDao
import app.attachments.dao.NotificationDao
import app.attachments.dao.TimeTrackingDao
import app.attachments.dao.DocumentDao
import app.attachments.dao.PageDao
import app.attachments.dao.AppsDao

/**
 * The app's database (Room 2.2.5; CoyoDatabase_Impl is its implementation): news, messages with
 * their attachments and uploads, notifications, comments with their senders, and widgets.
 */
abstract class CoyoDatabase : RoomDatabase() {
    /**
     * The implementation builds each of these seven once, with double-checked locking; every
     * getter after them shares one cache keyed by the DAO's class.
     */
    abstract fun newsDao(): NewsDao
    abstract fun messageDao(): MessageDao
    abstract fun attachmentDao(): AttachmentDao
    abstract fun notificationDao(): NotificationDao
    abstract fun commentDao(): CommentDao
    abstract fun widgetDao(): AbstractWidgetDao
    abstract fun timeTrackingDao(): TimeTrackingDao
    abstract fun clientDao(): app.data.ClientDao
    abstract fun preferenceDao(): app.attachments.dao.PreferenceDao
    abstract fun cacheDao(): CacheDao
    abstract fun channelDao(): ChannelDao
    abstract fun contactDao(): ContactDao
    abstract fun dao(): DatabaseDao
    abstract fun eventDao(): EventDao
    abstract fun groupDao(): GroupDao
    abstract fun helperDao(): HelperDao
    abstract fun imageDao(): ImageDao
    abstract fun mapperDao(): MapperDao
    abstract fun metricsDao(): MetricsDao
    abstract fun modelDao(): ModelDao
    abstract fun networkDao(): NetworkDao
    abstract fun newColleagueDao(): NewColleagueDao
    abstract fun profileDao(): ProfileDao
    abstract fun pushDao(): PushDao
    abstract fun searchDao(): SearchDao
    abstract fun secondaryDao(): SecondaryDatabaseDao
    abstract fun sessionDao(): SessionDao
    abstract fun taskDao(): TaskDao
    abstract fun userDao(): UserDao
    abstract fun videoDao(): VideoDao
    abstract fun webSocketDao(): WebSocketDao
    /**
     * Wrappers and repositories are served the same way as DAOs, so each is one instance per
     * database object.
     */
    abstract fun channelDaoWrapper(): ChannelDaoWrapper
    abstract fun commentRepository(): CommentRepository
    abstract fun messageDaoWrapper(): MessageDaoWrapper
    abstract fun tagDao(): TagDao
    abstract fun timelineLikeRepository(): TimelineLikeRepository
    abstract fun settingsDao(): SettingsDao

    /**
     * A compile-time constant, so it can appear in annotations and is inlined at each use.
     */
    companion object {
        /** The database file's name. */
        const val NAME = "coyo.db"
    }
}

/** The app's in-memory database (CoyoMemoryDatabase_Impl): its tables come with the DAOs that use them. */
abstract class CoyoMemoryDatabase : RoomDatabase() {
    abstract fun memoryDatabaseDao(): MemoryDatabaseDao
    /** The same DAO as memoryDatabaseDao(). */
    abstract fun dao(): MemoryDatabaseDao
    /**
     * It shares its name with CoyoDatabase.secondaryDao() but returns MemoryDaoStore, so which
     * type a caller gets depends on the database it holds.
     */
    abstract fun secondaryDao(): MemoryDaoStore
    abstract fun documentDao(): DocumentDao
    abstract fun pageDao(): PageDao
    abstract fun appsDao(): AppsDao
}
