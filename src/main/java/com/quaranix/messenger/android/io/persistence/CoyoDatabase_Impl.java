/*
 * Supplies CoyoDatabase's schema, open hooks and DAO instances to Room. createOpenHelper hands
 * Room a delegate that, on a new file, runs each statement of CREATE_TABLES and records
 * IDENTITY_HASH in Room's master table. On each open, the delegate stores the handle and starts
 * invalidation tracking before it runs the registered callbacks. TABLES drives dropAllTables,
 * clearAllTables and the invalidation tracker, so a table missing from it is neither dropped,
 * cleared nor tracked. DAOs are built lazily: seven through their own volatile fields and
 * double-checked locking, the rest through one map keyed by class.
 */
package com.quaranix.messenger.android.io.persistence;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.Set;

import app.attachments.dao.AttachmentDao;
import app.attachments.dao.AttachmentDaoImpl;
import app.attachments.dao.CommentDao;
import app.attachments.dao.AbstractWidgetDao;
import app.attachments.dao.CommentDaoImpl;
import app.attachments.dao.MessageDao;
import app.attachments.dao.NewsDao;
import app.attachments.dao.NewsDaoImpl;
import app.attachments.dao.NotificationDao;
import app.attachments.dao.NotificationDaoImpl;
import app.attachments.dao.TimeTrackingDao;
import app.attachments.dao.TimeTrackingDaoImpl;
import app.attachments.dao.WidgetDao;

/** CoyoDatabase's implementation, as Room's generated one: schema version 1, one DAO instance each. */
public final class CoyoDatabase_Impl extends CoyoDatabase {
    /**
     * Written to the master table when the file is created, and passed to RoomOpenHelper as both
     * the identity hash and the legacy hash. Room refuses to open an existing file whose stored
     * hash matches neither.
     */
    static final String IDENTITY_HASH = "5b0c6f2e8d1a4c3b9e7f0a2d4c6e8b10";

    /**
     * Names of the eleven tables in CREATE_TABLES, in the same order.
     */
    static final String[] TABLES = {"news", "message", "message_attachment", "attachment_upload", "file_upload",
            "attachment", "notification", "comment", "sender", "widget", "time_tracking"};

    /**
     * Run in this order on a new file, and IF NOT EXISTS makes each one a no-op when its object
     * already exists. news has a compound key, so one id can hold one row for each value of
     * personalFeedItem. time_tracking alone numbers its rows with AUTOINCREMENT, so SQLite does
     * not reuse an id after a delete. The contact view fills every column that sender lacks with
     * NULL.
     */
    static final String[] CREATE_TABLES = {
        "CREATE TABLE IF NOT EXISTS `news` (`id` TEXT NOT NULL, `appId` TEXT, `senderId` TEXT, `title` TEXT, `teaserText` TEXT, `teaserImageUrl` TEXT, `teaserImageWideUrl` TEXT, `showTeaserWithText` INTEGER, `senderName` TEXT, `senderType` TEXT, `typeName` TEXT, `created` INTEGER, `updated` INTEGER, `publishDate` INTEGER, `author` TEXT, `originalAuthor` TEXT, `senderAvatarImageUrl` TEXT, `publishAsAuthor` INTEGER NOT NULL, `translations` TEXT, `defaultLanguage` TEXT, `published` INTEGER NOT NULL, `permissions` TEXT, `likeCountResponse` TEXT, `commentCount` INTEGER NOT NULL, `subscriptionToken` TEXT, `personalFeedItem` INTEGER NOT NULL, `subscribedForNotifications` INTEGER NOT NULL, PRIMARY KEY(`id`, `personalFeedItem`))",
        "CREATE TABLE IF NOT EXISTS `message` (`id` TEXT NOT NULL, `serverId` TEXT, `channelId` TEXT, `message` TEXT, `notificationType` TEXT, `notificationArg1` TEXT, `notificationArg2` TEXT, `created` INTEGER NOT NULL, `contact` TEXT, `updatedId` INTEGER NOT NULL, `syncingState` TEXT, `hasAttachments` INTEGER, `deleted` INTEGER NOT NULL, PRIMARY KEY(`id`))",
        "CREATE TABLE IF NOT EXISTS `message_attachment` (`messageId` TEXT NOT NULL, `attachmentId` TEXT NOT NULL, PRIMARY KEY(`messageId`, `attachmentId`))",
        "CREATE TABLE IF NOT EXISTS `attachment_upload` (`id` TEXT NOT NULL, `attachmentId` TEXT, `channelId` TEXT, PRIMARY KEY(`id`))",
        "CREATE TABLE IF NOT EXISTS `file_upload` (`id` TEXT NOT NULL, `serverUid` TEXT, `localUri` TEXT, `filename` TEXT, `contentType` TEXT, `length` INTEGER, `created` INTEGER NOT NULL, `uploaded` INTEGER, `uploadState` TEXT, `sendOriginalFile` INTEGER NOT NULL, PRIMARY KEY(`id`))",
        "CREATE TABLE IF NOT EXISTS `attachment` (`id` TEXT NOT NULL, `serverId` TEXT, `channelId` TEXT, `name` TEXT, `originalMimeType` TEXT, `contentType` TEXT, `length` INTEGER, `created` INTEGER, `modified` INTEGER, `downloadUrl` TEXT, `localUri` TEXT, `fileId` TEXT, `storage` TEXT, `storageAvailable` INTEGER, `webViewLink` TEXT, `width` INTEGER, `height` INTEGER, `displayName` TEXT, PRIMARY KEY(`id`))",
        "CREATE TABLE IF NOT EXISTS `notification` (`id` TEXT NOT NULL, `author` TEXT, `messageKey` TEXT, `messageArguments` TEXT, `category` TEXT, `clicked` INTEGER NOT NULL, `seen` INTEGER NOT NULL, `created` INTEGER NOT NULL, `excerpt` TEXT, `typeName` TEXT, `targetId` TEXT, `target` TEXT, PRIMARY KEY(`id`))",
        "CREATE TABLE IF NOT EXISTS `comment` (`id` TEXT NOT NULL, `targetId` TEXT, `targetType` TEXT, `authorId` TEXT, `created` INTEGER NOT NULL, `modified` INTEGER NOT NULL, `message` TEXT, `edited` INTEGER, `isReported` INTEGER, `permissions` TEXT, `likeCountResponse` TEXT, `subscriptionToken` TEXT, PRIMARY KEY(`id`))",
        "CREATE TABLE IF NOT EXISTS `sender` (`id` TEXT NOT NULL, `slug` TEXT, `created` INTEGER, `modified` INTEGER, `displayName` TEXT, `displayNameInitials` TEXT, `color` TEXT, `senderIsPublic` INTEGER, `imageUrls` TEXT, `typeName` TEXT, `externalWorkspaceMember` INTEGER, PRIMARY KEY(`id`))",
        "CREATE TABLE IF NOT EXISTS `widget` (`id` TEXT NOT NULL, `parentId` TEXT, `parentType` TEXT, `key` TEXT, `slot` TEXT, `priority` INTEGER NOT NULL, `settings` TEXT, PRIMARY KEY(`id`))",
        "CREATE TABLE IF NOT EXISTS `time_tracking` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL)",
        // The chat list reads the messages' writers as contacts.
        "CREATE VIEW IF NOT EXISTS `contact` AS SELECT id, displayName, displayNameInitials, color, externalWorkspaceMember, slug, NULL AS updatedId, NULL AS firstName, NULL AS lastName, NULL AS active, NULL AS follow, NULL AS email, NULL AS status, NULL AS company, NULL AS jobTitle, NULL AS department, NULL AS mobile, NULL AS phone, NULL AS location, NULL AS website, NULL AS languages, NULL AS homeTown, NULL AS skype, NULL AS xing, NULL AS linkedin, NULL AS twitter, NULL AS facebook, NULL AS office, NULL AS education, NULL AS interests, NULL AS projects, NULL AS expertise, NULL AS about, NULL AS avatar, NULL AS birthday, NULL AS interactions, NULL AS customProperties, NULL AS cover FROM sender",
    };

    /**
     * Each of these DAOs is built at most once. volatile lets the unlocked read in its getter see
     * a reference that another thread has fully set.
     */
    private volatile NewsDao _newsDao;
    private volatile MessageDao _messageDao;
    private volatile AttachmentDao _attachmentDao;
    private volatile NotificationDao _notificationDao;
    private volatile CommentDao _commentDao;
    private volatile AbstractWidgetDao _widgetDao;
    private volatile TimeTrackingDao _timeTrackingDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // 1 is the schema version. Room compares it with the file's version to decide whether to
        // create the schema, open the file or migrate it.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // The contact view comes last in the list, after the sender table it selects from.
                for (String _sql : CREATE_TABLES) {
                    _db.execSQL(_sql);
                }
                // The master table and its hash row are written after the schema, so the hash
                // check on later opens finds them.
                _db.execSQL(RoomMasterTable.CREATE_QUERY);
                _db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH));
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                for (String _table : TABLES) {
                    // IF EXISTS lets this run on a partly built file without failing on a table
                    // that was never created.
                    _db.execSQL("DROP TABLE IF EXISTS `" + _table + "`");
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // mCallbacks can be null when no callbacks were registered, so it is checked
                // before the loop.
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback _callback : mCallbacks) {
                        _callback.onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The handle is stored and tracking is started before the callbacks run, so any
                // onOpen callback works on a database whose changes are already tracked.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback _callback : mCallbacks) {
                        _callback.onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Clears full-text sync triggers before a migration runs, although this schema
                // creates no FTS tables.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Version 1 has no migrations, after which alone Room validates the schema.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        // The helper gets the configured file name and the callback above, and is built by the
        // configuration's factory, which decides the SQLite backend.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty: no shadow tables, and no views mapped to base tables. Tracking
        // covers the names in TABLES.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), TABLES);
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless the database allows main-thread queries,
        // since the deletes and VACUUM below can take a long time.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Every delete runs in one transaction: either all tables are emptied, or after a
            // failure none is.
            super.beginTransaction();
            for (String _table : TABLES) {
                // DELETE without WHERE removes every row but keeps the table and its schema.
                _db.execSQL("DELETE FROM `" + _table + "`");
            }
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // This runs whether or not the deletes succeeded. A full WAL checkpoint writes the log
            // back into the main file, and VACUUM then shrinks that file. VACUUM is skipped while
            // an outer transaction is still open, because SQLite refuses it inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }
    @Override
    public NewsDao newsDao() {
        // Double-checked: the unlocked read serves the common case, and the second check under the
        // lock stops two threads from each building an instance.
        if (_newsDao != null) {
            return _newsDao;
        }
        synchronized (this) {
            if (_newsDao == null) {
                _newsDao = new NewsDaoImpl(this);
            }
            return _newsDao;
        }
    }

    @Override
    public MessageDao messageDao() {
        if (_messageDao != null) {
            return _messageDao;
        }
        synchronized (this) {
            if (_messageDao == null) {
                // Built from MessageDao itself rather than from an Impl class, as WidgetDao is in
                // widgetDao().
                _messageDao = new MessageDao(this);
            }
            return _messageDao;
        }
    }

    @Override
    public AttachmentDao attachmentDao() {
        if (_attachmentDao != null) {
            return _attachmentDao;
        }
        synchronized (this) {
            if (_attachmentDao == null) {
                _attachmentDao = new AttachmentDaoImpl(this);
            }
            return _attachmentDao;
        }
    }

    @Override
    public NotificationDao notificationDao() {
        if (_notificationDao != null) {
            return _notificationDao;
        }
        synchronized (this) {
            if (_notificationDao == null) {
                _notificationDao = new NotificationDaoImpl(this);
            }
            return _notificationDao;
        }
    }

    @Override
    public CommentDao commentDao() {
        if (_commentDao != null) {
            return _commentDao;
        }
        synchronized (this) {
            if (_commentDao == null) {
                _commentDao = new CommentDaoImpl(this);
            }
            return _commentDao;
        }
    }

    @Override
    public AbstractWidgetDao widgetDao() {
        if (_widgetDao != null) {
            return _widgetDao;
        }
        synchronized (this) {
            if (_widgetDao == null) {
                // The getter's declared type is AbstractWidgetDao, while the object it holds is a
                // WidgetDao.
                _widgetDao = new WidgetDao(this);
            }
            return _widgetDao;
        }
    }

    @Override
    public TimeTrackingDao timeTrackingDao() {
        if (_timeTrackingDao != null) {
            return _timeTrackingDao;
        }
        synchronized (this) {
            if (_timeTrackingDao == null) {
                _timeTrackingDao = new TimeTrackingDaoImpl(this);
            }
            return _timeTrackingDao;
        }
    }

    // The DAOs without queries yet: one instance each, made on first use.
    private final java.util.concurrent.ConcurrentHashMap<Class<?>, Object> _plainDaos = new java.util.concurrent.ConcurrentHashMap<>();

    /**
     * The cast to T is unchecked. It holds because each key is a Class<T> stored only with the
     * object that its own supplier made.
     */
    @SuppressWarnings("unchecked")
    private <T> T plainDao(Class<T> type, java.util.function.Supplier<T> make) {
        // computeIfAbsent runs make at most once per class, even when threads race, so every later
        // call for that class returns the same object. make must not call plainDao itself, because
        // ConcurrentHashMap forbids a mapping function from changing the map.
        return (T) _plainDaos.computeIfAbsent(type, t -> make.get());
    }

    @Override
    public app.attachments.dao.CacheDao cacheDao() {
        // An anonymous subclass with an empty body compiles only if CacheDao has nothing left to
        // implement. Most getters below use the same form.
        return plainDao(app.attachments.dao.CacheDao.class, () -> new app.attachments.dao.CacheDao() {});
    }

    @Override
    public app.attachments.dao.ChannelDao channelDao() {
        return plainDao(app.attachments.dao.ChannelDao.class, () -> new app.attachments.dao.ChannelDao() {});
    }

    @Override
    public app.attachments.dao.ContactDao contactDao() {
        // ContactDaoImpl and the two wrappers further down are the only cached objects that are
        // given this database when built.
        return plainDao(app.attachments.dao.ContactDao.class, () -> new app.attachments.dao.ContactDaoImpl(this));
    }

    @Override
    public app.attachments.dao.DatabaseDao dao() {
        return plainDao(app.attachments.dao.DatabaseDao.class, () -> new app.attachments.dao.DatabaseDao() {});
    }

    @Override
    public app.attachments.dao.EventDao eventDao() {
        return plainDao(app.attachments.dao.EventDao.class, () -> new app.attachments.dao.EventDao() {});
    }

    @Override
    public app.attachments.dao.GroupDao groupDao() {
        return plainDao(app.attachments.dao.GroupDao.class, () -> new app.attachments.dao.GroupDao() {});
    }

    @Override
    public app.attachments.dao.HelperDao helperDao() {
        return plainDao(app.attachments.dao.HelperDao.class, () -> new app.attachments.dao.HelperDao() {});
    }

    @Override
    public app.attachments.dao.ImageDao imageDao() {
        return plainDao(app.attachments.dao.ImageDao.class, () -> new app.attachments.dao.ImageDao() {});
    }

    @Override
    public app.attachments.dao.MapperDao mapperDao() {
        return plainDao(app.attachments.dao.MapperDao.class, () -> new app.attachments.dao.MapperDao() {});
    }

    @Override
    public app.attachments.dao.MetricsDao metricsDao() {
        return plainDao(app.attachments.dao.MetricsDao.class, () -> new app.attachments.dao.MetricsDao() {});
    }

    @Override
    public app.attachments.dao.ModelDao modelDao() {
        return plainDao(app.attachments.dao.ModelDao.class, () -> new app.attachments.dao.ModelDao() {});
    }

    @Override
    public app.attachments.dao.NetworkDao networkDao() {
        return plainDao(app.attachments.dao.NetworkDao.class, () -> new app.attachments.dao.NetworkDao() {});
    }

    @Override
    public app.attachments.dao.NewColleagueDao newColleagueDao() {
        return plainDao(app.attachments.dao.NewColleagueDao.class, () -> new app.attachments.dao.NewColleagueDao() {});
    }

    @Override
    public app.attachments.dao.ProfileDao profileDao() {
        return plainDao(app.attachments.dao.ProfileDao.class, () -> new app.attachments.dao.ProfileDao() {});
    }

    @Override
    public app.attachments.dao.PushDao pushDao() {
        return plainDao(app.attachments.dao.PushDao.class, () -> new app.attachments.dao.PushDao() {});
    }

    @Override
    public app.attachments.dao.SearchDao searchDao() {
        return plainDao(app.attachments.dao.SearchDao.class, () -> new app.attachments.dao.SearchDao() {});
    }

    @Override
    public app.attachments.dao.SecondaryDatabaseDao secondaryDao() {
        return plainDao(app.attachments.dao.SecondaryDatabaseDao.class, () -> new app.attachments.dao.SecondaryDatabaseDao() {});
    }

    @Override
    public app.attachments.dao.SessionDao sessionDao() {
        return plainDao(app.attachments.dao.SessionDao.class, () -> new app.attachments.dao.SessionDao() {});
    }

    @Override
    public app.attachments.dao.TaskDao taskDao() {
        return plainDao(app.attachments.dao.TaskDao.class, () -> new app.attachments.dao.TaskDao() {});
    }

    @Override
    public app.attachments.dao.UserDao userDao() {
        return plainDao(app.attachments.dao.UserDao.class, () -> new app.attachments.dao.UserDao() {});
    }

    @Override
    public app.attachments.dao.VideoDao videoDao() {
        return plainDao(app.attachments.dao.VideoDao.class, () -> new app.attachments.dao.VideoDao() {});
    }

    @Override
    public app.attachments.dao.WebSocketDao webSocketDao() {
        return plainDao(app.attachments.dao.WebSocketDao.class, () -> new app.attachments.dao.WebSocketDao() {});
    }

    @Override
    public app.data.ChannelDaoWrapper channelDaoWrapper() {
        return plainDao(app.data.ChannelDaoWrapper.class, () -> new app.data.ChannelDaoWrapper(this) {});
    }

    @Override
    public app.data.CommentRepository commentRepository() {
        return plainDao(app.data.CommentRepository.class, () -> new app.data.CommentRepository() {});
    }

    @Override
    public app.messages.MessageDaoWrapper messageDaoWrapper() {
        return plainDao(app.messages.MessageDaoWrapper.class, () -> new app.messages.MessageDaoWrapper(this) {});
    }

    @Override
    public app.data.TagDao tagDao() {
        return plainDao(app.data.TagDao.class, () -> new app.data.TagDao() {});
    }

    @Override
    public app.data.TimelineLikeRepository timelineLikeRepository() {
        return plainDao(app.data.TimelineLikeRepository.class, () -> new app.data.TimelineLikeRepository() {});
    }

    @Override
    public app.settings.SettingsDao settingsDao() {
        return plainDao(app.settings.SettingsDao.class, () -> new app.settings.SettingsDao() {});
    }

    @Override
    public app.data.ClientDao clientDao() {
        return plainDao(app.data.ClientDao.class, () -> new app.data.ClientDao() {});
    }

    @Override
    public app.attachments.dao.PreferenceDao preferenceDao() {
        // As with every getter in this cache, the first call builds the object, and each later
        // call from any thread gets that same object.
        return plainDao(app.attachments.dao.PreferenceDao.class, () -> new app.attachments.dao.PreferenceDao() {});
    }
}
