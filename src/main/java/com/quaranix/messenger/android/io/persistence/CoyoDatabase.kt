package com.quaranix.messenger.android.io.persistence

import androidx.room.RoomDatabase
import app.attachments.dao.AttachmentDao
import app.attachments.dao.BaseDao
import app.attachments.dao.ChannelViewModel
import app.attachments.dao.MessageDao
import app.attachments.dao.NewsDao
import app.attachments.dao.NotificationDao
import app.attachments.dao.TimeTrackingDao

/**
 * The app's database (Room 2.2.5; CoyoDatabase_Impl is its implementation): news, messages with
 * their attachments and uploads, notifications, comments with their senders, and widgets.
 */
abstract class CoyoDatabase : RoomDatabase() {
    abstract fun newsDao(): NewsDao
    abstract fun messageDao(): MessageDao
    abstract fun attachmentDao(): AttachmentDao
    abstract fun notificationDao(): NotificationDao
    abstract fun commentDao(): BaseDao
    abstract fun widgetDao(): ChannelViewModel
    abstract fun timeTrackingDao(): TimeTrackingDao

    companion object {
        /** The database file's name. */
        const val NAME = "coyo.db"
    }
}

/** The app's in-memory database (CoyoMemoryDatabase_Impl): its tables come with the DAOs that use them. */
abstract class CoyoMemoryDatabase : RoomDatabase()
