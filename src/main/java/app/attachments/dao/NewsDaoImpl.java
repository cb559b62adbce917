/*
 * Keeps the `news` table of article rows in step with `BlogArticleEntity` objects and answers
 * reads as single values, observable streams and paged sources. Writes go through one of three
 * helpers set up in the constructor: the insert adapter, the update adapter, or a shared
 * single-purpose statement. Each write runs inside its own database transaction, and calls that
 * nest, such as upsert calling insert and then update, join the caller's transaction. Reads bind
 * their arguments once into a reusable statement and turn cursor rows back into entities, using
 * the same `DataConverters` instance that turned nested objects into text on the way in. Rows are
 * split by the `personalFeedItem` flag, and most queries and deletes select one side of that
 * split.
 */
package app.attachments.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.quaranix.messenger.android.io.model.receive.BlogArticleTranslationResponse;
import com.quaranix.messenger.android.io.model.receive.LikeCountResponse;
import com.quaranix.messenger.android.io.model.receive.PermissionsResponse;
import com.quaranix.messenger.android.io.model.receive.SenderItemResponse;
import com.quaranix.messenger.android.io.persistence.data.NewsOriginalAuthor;

import app.chat.message.DataConverters;
import androidx.room.RoomDatabase;
import androidx.room.CoroutinesRoom;
import app.database.InsertAdapter;
import app.database.ReusableStatement;
import app.database.SharedStatement;
import app.database.UpdateAdapter;
import entity.BlogArticleEntity;
import androidx.paging.DataSource;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements the abstract `NewsDao` against a Room database. Methods inherited from `NewsDao`,
 * such as `upsertNewsList` and `updateLikeCounts`, are wrapped here in a transaction and then
 * handed back to the superclass, which calls the single-row methods below.
 */
public final class NewsDaoImpl extends NewsDao {
    /**
     * Every method here begins, commits and ends its transactions on this database, and all
     * adapters and shared statements are built against it in the constructor.
     */
    public final RoomDatabase database;

    /**
     * Writes whole entities with `INSERT OR IGNORE`, so an existing row that conflicts is left as
     * it is rather than overwritten.
     */
    public final InsertAdapter<BlogArticleEntity> insertAdapter;

    /**
     * Rewrites every column of an existing row, matching it on both `id` and `personalFeedItem`.
     */
    public final UpdateAdapter<BlogArticleEntity> updateAdapter;

    /**
     * Removes every row of the table, personal-feed and app rows alike.
     */
    public final SharedStatement deleteAllStatement;

    /**
     * Removes only the rows of one app whose `personalFeedItem` is 0, so personal-feed copies
     * survive.
     */
    public final SharedStatement deleteByAppIdStatement;

    /**
     * Removes only the rows whose `personalFeedItem` is 1, the opposite side of
     * `deleteByAppIdStatement`.
     */
    public final SharedStatement deletePersonalFeedItemsStatement;

    /**
     * Replaces only the serialized like-count text of rows with a given id.
     */
    public final SharedStatement updateLikeCountStatement;

    /**
     * Replaces only the comment count of rows with a given id.
     */
    public final SharedStatement updateCommentCountStatement;

    /**
     * Sets only the notification flag of rows with a given id.
     */
    public final SharedStatement updateSubscribedStatement;

    /**
     * A single converter instance shared by the binders and the cursor readers, so an object
     * written as text by a `from...` method is read back by the matching `to...` method on the
     * same instance.
     */
    public final DataConverters converters = new DataConverters();

    /**
     * Each adapter and shared statement only supplies its SQL and binding here. The statements are
     * executed later by the DAO methods, always against the database passed in.
     */
    public NewsDaoImpl(final RoomDatabase appDatabase) {
        this.database = appDatabase;
        // The insert binder fills the 27 placeholders in the column order of the SQL below. Adding
        // a column means extending both the column list and the binding, keeping the positions in
        // step.
        this.insertAdapter = new InsertAdapter<BlogArticleEntity>(appDatabase) {
            @Override
            public String createSql() {
                // The statement has 27 columns and 27 placeholders. Position N of the column list
                // is bound at index N in `bind`, for example `title` is the 4th column and is
                // bound at index 4.
                return "INSERT OR IGNORE INTO `news` (`id`,`appId`,`senderId`,`title`,`teaserText`,`teaserImageUrl`,`teaserImageWideUrl`,`showTeaserWithText`,`senderName`,`senderType`,`typeName`,`created`,`updated`,`publishDate`,`author`,`originalAuthor`,`senderAvatarImageUrl`,`publishAsAuthor`,`translations`,`defaultLanguage`,`published`,`permissions`,`likeCountResponse`,`commentCount`,`subscriptionToken`,`personalFeedItem`,`subscribedForNotifications`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Nullable text and number fields bind SQL NULL when absent. Nested objects are turned
            // into strings by the converters first. Primitive booleans and `commentCount` are
            // always bound as numbers, so those columns never receive NULL from this binder.
            @Override
            public void bind(SupportSQLiteStatement statement, BlogArticleEntity news) {
                // `id` may be bound as NULL here. Whether the table accepts that depends on the
                // schema, not on this binder.
                if (news.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, news.id);
                }
                if (news.appId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, news.appId);
                }
                if (news.senderId == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, news.senderId);
                }
                if (news.title == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, news.title);
                }
                if (news.teaserText == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, news.teaserText);
                }
                if (news.teaserImageUrl == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, news.teaserImageUrl);
                }
                if (news.teaserImageWideUrl == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, news.teaserImageWideUrl);
                }
                // `showTeaserWithText` is a nullable Boolean, so it has three stored states: NULL
                // when unset, 1 for true and 0 for false. The read side restores all three.
                final Integer tmp_1;
                Boolean tmp_0 = news.showTeaserWithText;
                if (tmp_0 == null) {
                    tmp_1 = null;
                } else {
                    tmp_1 = (tmp_0 ? 1 : 0);
                }
                if (tmp_1 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, tmp_1);
                }
                if (news.senderName == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, news.senderName);
                }
                if (news.senderType == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, news.senderType);
                }
                if (news.typeName == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, news.typeName);
                }
                // Time fields are boxed `Long` values, so an unset time is stored as NULL rather
                // than 0.
                if (news.created == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, news.created);
                }
                if (news.updated == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, news.updated);
                }
                if (news.publishDate == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, news.publishDate);
                }
                // The author object is stored as text produced by the converter. A null result
                // from the converter is stored as NULL.
                final String tmp_2 = NewsDaoImpl.this.converters.fromSenderItemResponse(news.author);
                if (tmp_2 == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, tmp_2);
                }
                String tmp_3 = null;
                // Unlike the other nested fields, the original author is serialized directly
                // through `originalAuthorAdapter`, and only when it is present. A missing author
                // therefore binds NULL without the adapter being called.
                final NewsOriginalAuthor originalAuthor = news.originalAuthor;
                if (originalAuthor != null) {
                    tmp_3 = NewsDaoImpl.this.converters.originalAuthorAdapter.toJson(originalAuthor);
                }
                if (tmp_3 == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, tmp_3);
                }
                if (news.senderAvatarImageUrl == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, news.senderAvatarImageUrl);
                }
                // Primitive booleans map true to 1 and false to 0. The readers decode any non-zero
                // value back as true.
                final int tmp_4 = news.publishAsAuthor ? 1 : 0;
                statement.bindLong(18, tmp_4);
                // The translation list is stored as one text value. The reader rebuilds the list
                // with `toTranslations` from the same converter instance.
                final String tmp_5 = NewsDaoImpl.this.converters.fromTranslations(news.translations);
                if (tmp_5 == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, tmp_5);
                }
                if (news.defaultLanguage == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, news.defaultLanguage);
                }
                final int tmp_6 = news.published ? 1 : 0;
                statement.bindLong(21, tmp_6);
                final String tmp_7 = NewsDaoImpl.this.converters.fromPermissionsResponse(news.permissions);
                if (tmp_7 == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, tmp_7);
                }
                // The like-count object is kept as serialized text in this column.
                // `updateLikeCount` and `observeLikeCountResponse` write and read the same
                // representation.
                final String tmp_8 = NewsDaoImpl.this.converters.fromLikeCountResponse(news.likeCountResponse);
                if (tmp_8 == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, tmp_8);
                }
                // `commentCount` is a primitive int and is always bound. `updateCommentCount`
                // later changes only this column.
                statement.bindLong(24, news.commentCount);
                if (news.subscriptionToken == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, news.subscriptionToken);
                }
                // The `personalFeedItem` flag decides which side of the table a row belongs to.
                // Deletes, counts and paged queries all filter on its 0 or 1 value.
                final int tmp_9 = news.personalFeedItem ? 1 : 0;
                statement.bindLong(26, tmp_9);
                final int tmp_10 = news.subscribedForNotifications ? 1 : 0;
                statement.bindLong(27, tmp_10);
            }
        };
        new AtomicBoolean(false);
        // The update binder repeats the insert binding for the 27 SET values and then binds the
        // two WHERE values. It uses 29 parameters in total.
        this.updateAdapter = new UpdateAdapter<BlogArticleEntity>(appDatabase) {
            @Override
            public String createSql() {
                // The WHERE clause needs both `id` and `personalFeedItem` to match. An entity
                // whose flag is 1 therefore never overwrites a row with the same id whose flag is
                // 0, and the reverse holds too. `OR ABORT` makes a constraint violation fail the
                // statement.
                return "UPDATE OR ABORT `news` SET `id` = ?,`appId` = ?,`senderId` = ?,`title` = ?,`teaserText` = ?,`teaserImageUrl` = ?,`teaserImageWideUrl` = ?,`showTeaserWithText` = ?,`senderName` = ?,`senderType` = ?,`typeName` = ?,`created` = ?,`updated` = ?,`publishDate` = ?,`author` = ?,`originalAuthor` = ?,`senderAvatarImageUrl` = ?,`publishAsAuthor` = ?,`translations` = ?,`defaultLanguage` = ?,`published` = ?,`permissions` = ?,`likeCountResponse` = ?,`commentCount` = ?,`subscriptionToken` = ?,`personalFeedItem` = ?,`subscribedForNotifications` = ? WHERE `id` = ? AND `personalFeedItem` = ?";
            }

            // Indices 1 to 27 mirror the insert binding exactly. Indices 28 and 29 carry the
            // entity's own id and flag, so the row is found by its current key values.
            @Override
            public void bind(SupportSQLiteStatement statement, BlogArticleEntity news) {
                if (news.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, news.id);
                }
                if (news.appId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, news.appId);
                }
                if (news.senderId == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, news.senderId);
                }
                if (news.title == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, news.title);
                }
                if (news.teaserText == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, news.teaserText);
                }
                if (news.teaserImageUrl == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, news.teaserImageUrl);
                }
                if (news.teaserImageWideUrl == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, news.teaserImageWideUrl);
                }
                final Integer tmp;
                Boolean tmp_0 = news.showTeaserWithText;
                if (tmp_0 == null) {
                    tmp = null;
                } else {
                    tmp = (tmp_0 ? 1 : 0);
                }
                if (tmp == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, tmp);
                }
                if (news.senderName == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, news.senderName);
                }
                if (news.senderType == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, news.senderType);
                }
                if (news.typeName == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, news.typeName);
                }
                if (news.created == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, news.created);
                }
                if (news.updated == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, news.updated);
                }
                if (news.publishDate == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, news.publishDate);
                }
                final String tmp_1 = NewsDaoImpl.this.converters.fromSenderItemResponse(news.author);
                if (tmp_1 == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, tmp_1);
                }
                String tmp_2 = null;
                final NewsOriginalAuthor originalAuthor = news.originalAuthor;
                if (originalAuthor != null) {
                    tmp_2 = NewsDaoImpl.this.converters.originalAuthorAdapter.toJson(originalAuthor);
                }
                if (tmp_2 == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, tmp_2);
                }
                if (news.senderAvatarImageUrl == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, news.senderAvatarImageUrl);
                }
                final int tmp_3 = news.publishAsAuthor ? 1 : 0;
                statement.bindLong(18, tmp_3);
                final String tmp_4 = NewsDaoImpl.this.converters.fromTranslations(news.translations);
                if (tmp_4 == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, tmp_4);
                }
                if (news.defaultLanguage == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, news.defaultLanguage);
                }
                final int tmp_5 = news.published ? 1 : 0;
                statement.bindLong(21, tmp_5);
                final String tmp_6 = NewsDaoImpl.this.converters.fromPermissionsResponse(news.permissions);
                if (tmp_6 == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, tmp_6);
                }
                final String tmp_7 = NewsDaoImpl.this.converters.fromLikeCountResponse(news.likeCountResponse);
                if (tmp_7 == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, tmp_7);
                }
                statement.bindLong(24, news.commentCount);
                if (news.subscriptionToken == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, news.subscriptionToken);
                }
                final int tmp_8 = news.personalFeedItem ? 1 : 0;
                statement.bindLong(26, tmp_8);
                final int tmp_9 = news.subscribedForNotifications ? 1 : 0;
                statement.bindLong(27, tmp_9);
                // Index 28 is the `id` of the WHERE clause. A null id binds NULL, and `id = NULL`
                // never matches in SQL, so no row is updated.
                if (news.id == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindString(28, news.id);
                }
                // Index 29 is the `personalFeedItem` of the WHERE clause. It takes the same 1 or 0
                // as the SET value at index 26, so the update never moves a row between the
                // personal and app sides.
                final int tmp_10 = news.personalFeedItem ? 1 : 0;
                statement.bindLong(29, tmp_10);
            }
        };
        // A shared statement supplies its SQL once. Each method below acquires it, binds any
        // arguments, executes it, and on success clears its `lock` when the acquired statement is
        // the shared `statement`.
        this.deleteAllStatement = new SharedStatement(appDatabase) {
            @Override
            public String createSql() {
                final String query = "DELETE FROM news";
                return query;
            }
        };
        // A null appId binds NULL, and `appId = NULL` is never true in SQL, so that call deletes
        // nothing.
        this.deleteByAppIdStatement = new SharedStatement(appDatabase) {
            @Override
            public String createSql() {
                final String query = "DELETE FROM news WHERE appId = ? AND personalFeedItem = 0";
                return query;
            }
        };
        // Only rows flagged 1 are removed. App rows with the same id stay in place.
        this.deletePersonalFeedItemsStatement = new SharedStatement(appDatabase) {
            @Override
            public String createSql() {
                final String query = "DELETE FROM news WHERE personalFeedItem = 1";
                return query;
            }
        };
        new AtomicBoolean(false);
        // The statement has no `personalFeedItem` condition, so it changes every row with the
        // given id whatever its flag.
        this.updateLikeCountStatement = new SharedStatement(appDatabase) {
            @Override
            public String createSql() {
                final String query = "UPDATE news SET likeCountResponse = ? WHERE id = ?";
                return query;
            }
        };
        new AtomicBoolean(false);
        // Like the like-count statement, it touches every row with the id on both sides of the
        // `personalFeedItem` split.
        this.updateCommentCountStatement = new SharedStatement(appDatabase) {
            @Override
            public String createSql() {
                final String query = "UPDATE news SET commentCount = ? WHERE id = ?";
                return query;
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        // It sets the flag for one id, and `setSubscribedForNotificationsByIds` does the same for
        // a list.
        this.updateSubscribedStatement = new SharedStatement(appDatabase) {
            @Override
            public String createSql() {
                final String query = "UPDATE news SET subscribedForNotifications = ? WHERE id = ?";
                return query;
            }
        };
    }

    /**
     * Returns the id the insert adapter reports for the new row. `upsertNews` treats -1 as
     * "nothing inserted" and falls back to an update.
     */
    @Override
    public long insertNews(final BlogArticleEntity news) {
        // Refuses to run on the main thread or inside a suspending transaction before opening its
        // own blocking transaction.
        this.database.assertNotMainThread();
        this.database.assertNotSuspendingTransaction();
        // The transaction commits only if `setTransactionSuccessful` is reached. An exception from
        // the adapter skips that call, and the `finally` block still ends the transaction, which
        // rolls it back.
        this.database.beginTransaction();
        try {
            // Because of `OR IGNORE`, a conflicting row makes this return without an error and
            // leaves the stored row unchanged.
            final long _result = this.insertAdapter.insertAndGetId(news);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Inserts the whole list in one transaction, so either every accepted row is committed or none
     * is.
     */
    @Override
    public List<Long> insertNewsList(final List<? extends BlogArticleEntity> newsList) {
        this.database.assertNotMainThread();
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The result holds one value per input entity, in input order. Ignored rows get
            // whatever value the adapter reports for a skipped insert.
            final List<Long> _result = this.insertAdapter.insertAll(newsList);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Rewrites one existing row matched on id and `personalFeedItem`. If nothing matches, no row
     * changes and no error is raised.
     */
    @Override
    public void updateNews(final BlogArticleEntity news) {
        this.database.assertNotMainThread();
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // A row counts as matched only when both WHERE values from the entity agree with the
            // stored row.
            this.updateAdapter.updateOne(news);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Applies all updates in a single transaction, so a failure part-way rolls back the earlier
     * rows of the same call.
     */
    @Override
    public void updateNewsList(final List<? extends BlogArticleEntity> newsArticles) {
        this.database.assertNotMainThread();
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Each entity is matched by its own id and flag, so a list can update personal and app
            // rows together.
            this.updateAdapter.updateAll(newsArticles);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Inserts the entity, or updates it when the insert was skipped, and returns the same object
     * it was given. The outer transaction makes the insert and the update a single unit.
     */
    @Override
    public BlogArticleEntity upsertNews(final BlogArticleEntity news) {
        // `insertNews` and `updateNews` open their own transactions inside this one. On Android
        // these nest, and the commit happens only when this outer transaction ends successfully.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // insert is ignored on conflict, so fall back to an update
            if (insertNews(news) == -1L) {
                updateNews(news);
            }
            // Marking success here commits both nested steps together. Example: an existing id
            // makes `insertNews` return -1, `updateNews` then rewrites the row, and both steps
            // commit at this point.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
        return news;
    }

    /**
     * The per-row logic lives in `NewsDao.upsertNewsList`. This override only wraps it in one
     * transaction so that all rows are saved together or not at all.
     */
    @Override
    @SuppressWarnings("unchecked")
    public List<BlogArticleEntity> upsertNewsList(final List<? extends BlogArticleEntity> newsList) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            super.upsertNewsList(newsList);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
        // Returns the caller's own list, cast to the element type, instead of building a new list.
        return (List<BlogArticleEntity>) newsList;
    }

    /**
     * Returns the number of deleted rows. With an empty table the result is 0.
     */
    @Override
    public int deleteAll() {
        this.database.assertNotMainThread();
        // The statement is acquired before the transaction starts, and every exit path below hands
        // it back, either with `release` or by clearing `lock`.
        final SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        int _result;
        try {
            _result = _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } catch (Throwable t) {
            // On failure the transaction is ended without being marked successful, which rolls it
            // back, and the statement is released before the exception is rethrown unchanged.
            this.database.endTransaction();
            this.deleteAllStatement.release(_stmt);
            throw t;
        }
        this.database.endTransaction();
        // After success, `lock` is cleared only when the acquired statement is the shared one.
        // Another statement returned by `acquire` is left untouched here.
        if (_stmt == this.deleteAllStatement.statement) {
            this.deleteAllStatement.lock.set(false);
        }
        return _result;
    }

    /**
     * Deletes the app rows for one app and returns how many rows went. Personal-feed rows for the
     * same app are kept because the SQL requires `personalFeedItem = 0`.
     */
    @Override
    public int deleteByAppId(final String appId) {
        this.database.assertNotMainThread();
        final SupportSQLiteStatement _stmt = this.deleteByAppIdStatement.acquire();
        int _argIndex = 1;
        // A null appId binds NULL, which matches no row, so the call then returns 0.
        if (appId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, appId);
        }
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        int _result;
        try {
            _result = _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } catch (Throwable t) {
            this.database.endTransaction();
            this.deleteByAppIdStatement.release(_stmt);
            throw t;
        }
        this.database.endTransaction();
        if (_stmt == this.deleteByAppIdStatement.statement) {
            this.deleteByAppIdStatement.lock.set(false);
        }
        return _result;
    }

    /**
     * Clears every personal-feed row and returns the number removed, using the same acquire,
     * execute and unlock sequence as `deleteAll`.
     */
    @Override
    public int deletePersonalFeedItems() {
        this.database.assertNotMainThread();
        final SupportSQLiteStatement _stmt = this.deletePersonalFeedItemsStatement.acquire();
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        int _result;
        try {
            _result = _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } catch (Throwable t) {
            this.database.endTransaction();
            this.deletePersonalFeedItemsStatement.release(_stmt);
            throw t;
        }
        this.database.endTransaction();
        if (_stmt == this.deletePersonalFeedItemsStatement.statement) {
            this.deletePersonalFeedItemsStatement.lock.set(false);
        }
        return _result;
    }

    /**
     * Counts personal-feed rows with a one-off reusable statement. The second argument of `obtain`
     * is 0 because the query has no placeholders.
     */
    @Override
    public int countPersonalFeedItems() {
        final String _sql = "SELECT COUNT(*) FROM news WHERE personalFeedItem = 1";
        final ReusableStatement _statement = ReusableStatement.obtain(_sql, 0);
        this.database.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _result;
            // `COUNT(*)` always yields one row, and the `else` branch returns 0 only when the
            // cursor unexpectedly has no first row.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            // The cursor is closed and the statement released in `finally`, so both happen even if
            // reading the count throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Counts the same rows that `getPublishedNewsPagedByAppId` pages through, because both queries
     * use the same WHERE clause.
     */
    @Override
    public int countPublishedByAppId(final String appId) {
        // Example: for an app with three rows, one personal, one unpublished and one published
        // non-personal, the count is 1. A null appId counts 0 because `appId = NULL` never
        // matches.
        final String _sql = "SELECT COUNT(*) FROM news WHERE appId=? AND personalFeedItem = 0 AND published = 1";
        final ReusableStatement _statement = ReusableStatement.obtain(_sql, 1);
        int _argIndex = 1;
        if (appId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, appId);
        }
        this.database.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns a LiveData holding the like-count object of one article. It re-runs the query
     * whenever the `news` table is invalidated, and it holds null when no row matches or the
     * stored value is NULL and the converter returns null for it.
     */
    @Override
    public LiveData<LikeCountResponse> observeLikeCountResponse(final String newsId) {
        // SQLite column names are case-insensitive, so `LikeCountResponse` selects the
        // `likeCountResponse` column written by the binders.
        final String _sql = "SELECT LikeCountResponse FROM news WHERE id = ?";
        final ReusableStatement _statement = ReusableStatement.obtain(_sql, 1);
        int _argIndex = 1;
        if (newsId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, newsId);
        }
        // The id is bound once, outside the callable, and the same bound statement is re-run on
        // every invalidation. The `false` argument means each run is not wrapped in a transaction.
        return database.getInvalidationTracker().createLiveData(new String[]{"news"}, false, new Callable<LikeCountResponse>() {
            @Override
            public LikeCountResponse call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final LikeCountResponse _result;
                    if (_cursor.moveToFirst()) {
                        final String _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(0);
                        }
                        // The stored text goes through `toLikeCountResponse`, the reverse of
                        // `fromLikeCountResponse` used when writing.
                        _result = converters.toLikeCountResponse(_tmp);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The statement is released only when the callable is finalized, because every later
            // re-query needs it still bound.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Builds a factory of paged sources over the personal-feed rows, newest `publishDate` first.
     * Each source the factory creates shares the one statement obtained here.
     */
    @Override
    public DataSource.Factory<Integer, BlogArticleEntity> getPersonalFeedItemsPaged() {
        final String _sql = "SELECT * FROM news WHERE personalFeedItem = 1 ORDER BY publishDate DESC";
        final ReusableStatement _statement = ReusableStatement.obtain(_sql, 0);
        return new BlogArticleDao.ArticleQueryHolder(NewsDaoImpl.this) {
            @Override
            public DataSource<Integer, BlogArticleEntity> create() {
                // A fresh `ArticleCursorQuery` is made on each `create()` call, all tied to this
                // DAO's database and watching the `news` table.
                return new ArticleCursorQuery(this, NewsDaoImpl.this.database, _statement, false, true, "news");
            }
        };
    }

    /**
     * Emits the entity with the given id each time the `news` table changes, or null when there is
     * none. If rows with that id exist on both sides of the personal-feed split, only the first
     * row the cursor returns is mapped.
     */
    @Override
    public Flow<BlogArticleEntity> observeNewsById(final String newsId) {
        final String _sql = "SELECT * FROM news WHERE id = ?";
        final ReusableStatement _statement = ReusableStatement.obtain(_sql, 1);
        int _argIndex = 1;
        if (newsId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, newsId);
        }
        // `createFlow` runs the callable for the first value and again after each invalidation of
        // `news`. The `false` argument keeps each read outside a transaction.
        return CoroutinesRoom.createFlow(database, false, new String[]{"news"}, new Callable<BlogArticleEntity>() {
            @Override
            public BlogArticleEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // The column indices are looked up by name once per run, and
                    // `getColumnIndexOrThrow` fails if a column is missing from the result.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
                    final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "senderId");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfTeaserText = CursorUtil.getColumnIndexOrThrow(_cursor, "teaserText");
                    final int _cursorIndexOfTeaserImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "teaserImageUrl");
                    final int _cursorIndexOfTeaserImageWideUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "teaserImageWideUrl");
                    final int _cursorIndexOfShowTeaserWithText = CursorUtil.getColumnIndexOrThrow(_cursor, "showTeaserWithText");
                    final int _cursorIndexOfSenderName = CursorUtil.getColumnIndexOrThrow(_cursor, "senderName");
                    final int _cursorIndexOfSenderType = CursorUtil.getColumnIndexOrThrow(_cursor, "senderType");
                    final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "typeName");
                    final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
                    final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
                    final int _cursorIndexOfPublishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "publishDate");
                    final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
                    final int _cursorIndexOfOriginalAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "originalAuthor");
                    final int _cursorIndexOfSenderAvatarImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "senderAvatarImageUrl");
                    final int _cursorIndexOfPublishAsAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "publishAsAuthor");
                    final int _cursorIndexOfTranslations = CursorUtil.getColumnIndexOrThrow(_cursor, "translations");
                    final int _cursorIndexOfDefaultLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultLanguage");
                    final int _cursorIndexOfPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "published");
                    final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
                    final int _cursorIndexOfLikeCountResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "likeCountResponse");
                    final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "commentCount");
                    final int _cursorIndexOfSubscriptionToken = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptionToken");
                    final int _cursorIndexOfPersonalFeedItem = CursorUtil.getColumnIndexOrThrow(_cursor, "personalFeedItem");
                    final int _cursorIndexOfSubscribedForNotifications = CursorUtil.getColumnIndexOrThrow(_cursor, "subscribedForNotifications");
                    final BlogArticleEntity _result;
                    // Only the first row is read. An empty result yields null rather than an
                    // exception.
                    if (_cursor.moveToFirst()) {
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpAppId;
                        if (_cursor.isNull(_cursorIndexOfAppId)) {
                            _tmpAppId = null;
                        } else {
                            _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
                        }
                        final String _tmpSenderId;
                        if (_cursor.isNull(_cursorIndexOfSenderId)) {
                            _tmpSenderId = null;
                        } else {
                            _tmpSenderId = _cursor.getString(_cursorIndexOfSenderId);
                        }
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmpTeaserText;
                        if (_cursor.isNull(_cursorIndexOfTeaserText)) {
                            _tmpTeaserText = null;
                        } else {
                            _tmpTeaserText = _cursor.getString(_cursorIndexOfTeaserText);
                        }
                        final String _tmpTeaserImageUrl;
                        if (_cursor.isNull(_cursorIndexOfTeaserImageUrl)) {
                            _tmpTeaserImageUrl = null;
                        } else {
                            _tmpTeaserImageUrl = _cursor.getString(_cursorIndexOfTeaserImageUrl);
                        }
                        final String _tmpTeaserImageWideUrl;
                        if (_cursor.isNull(_cursorIndexOfTeaserImageWideUrl)) {
                            _tmpTeaserImageWideUrl = null;
                        } else {
                            _tmpTeaserImageWideUrl = _cursor.getString(_cursorIndexOfTeaserImageWideUrl);
                        }
                        final Boolean _tmpShowTeaserWithText;
                        // The stored value is decoded back into the three states that were
                        // written: NULL becomes null, 0 becomes false, and any other number
                        // becomes true.
                        final Integer _tmp;
                        if (_cursor.isNull(_cursorIndexOfShowTeaserWithText)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfShowTeaserWithText);
                        }
                        if (_tmp == null) {
                            _tmpShowTeaserWithText = null;
                        } else {
                            _tmpShowTeaserWithText = _tmp != 0;
                        }
                        final String _tmpSenderName;
                        if (_cursor.isNull(_cursorIndexOfSenderName)) {
                            _tmpSenderName = null;
                        } else {
                            _tmpSenderName = _cursor.getString(_cursorIndexOfSenderName);
                        }
                        final String _tmpSenderType;
                        if (_cursor.isNull(_cursorIndexOfSenderType)) {
                            _tmpSenderType = null;
                        } else {
                            _tmpSenderType = _cursor.getString(_cursorIndexOfSenderType);
                        }
                        final String _tmpTypeName;
                        if (_cursor.isNull(_cursorIndexOfTypeName)) {
                            _tmpTypeName = null;
                        } else {
                            _tmpTypeName = _cursor.getString(_cursorIndexOfTypeName);
                        }
                        final Long _tmpCreated;
                        if (_cursor.isNull(_cursorIndexOfCreated)) {
                            _tmpCreated = null;
                        } else {
                            _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
                        }
                        final Long _tmpUpdated;
                        if (_cursor.isNull(_cursorIndexOfUpdated)) {
                            _tmpUpdated = null;
                        } else {
                            _tmpUpdated = _cursor.getLong(_cursorIndexOfUpdated);
                        }
                        final Long _tmpPublishDate;
                        if (_cursor.isNull(_cursorIndexOfPublishDate)) {
                            _tmpPublishDate = null;
                        } else {
                            _tmpPublishDate = _cursor.getLong(_cursorIndexOfPublishDate);
                        }
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfAuthor)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfAuthor);
                        }
                        // Each nested object is read as text and rebuilt by the converter, passing
                        // null through when the column is NULL.
                        final SenderItemResponse _tmpAuthor = converters.toSenderItemResponse(_tmp_1);
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfOriginalAuthor)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfOriginalAuthor);
                        }
                        final NewsOriginalAuthor _tmpOriginalAuthor = converters.toNewsOriginalAuthor(_tmp_2);
                        final String _tmpSenderAvatarImageUrl;
                        if (_cursor.isNull(_cursorIndexOfSenderAvatarImageUrl)) {
                            _tmpSenderAvatarImageUrl = null;
                        } else {
                            _tmpSenderAvatarImageUrl = _cursor.getString(_cursorIndexOfSenderAvatarImageUrl);
                        }
                        // The primitive booleans are read with no null check, matching the
                        // binders, which always store 1 or 0 for them.
                        final boolean _tmpPublishAsAuthor;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfPublishAsAuthor);
                        _tmpPublishAsAuthor = _tmp_3 != 0;
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfTranslations)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfTranslations);
                        }
                        final List<BlogArticleTranslationResponse> _tmpTranslations = converters.toTranslations(_tmp_4);
                        final String _tmpDefaultLanguage;
                        if (_cursor.isNull(_cursorIndexOfDefaultLanguage)) {
                            _tmpDefaultLanguage = null;
                        } else {
                            _tmpDefaultLanguage = _cursor.getString(_cursorIndexOfDefaultLanguage);
                        }
                        final boolean _tmpPublished;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfPublished);
                        _tmpPublished = _tmp_5 != 0;
                        final String _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfPermissions)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getString(_cursorIndexOfPermissions);
                        }
                        final PermissionsResponse _tmpPermissions = converters.toPermissionsResponse(_tmp_6);
                        final String _tmp_7;
                        if (_cursor.isNull(_cursorIndexOfLikeCountResponse)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getString(_cursorIndexOfLikeCountResponse);
                        }
                        final LikeCountResponse _tmpLikeCountResponse = converters.toLikeCountResponse(_tmp_7);
                        final int _tmpCommentCount;
                        _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
                        final String _tmpSubscriptionToken;
                        if (_cursor.isNull(_cursorIndexOfSubscriptionToken)) {
                            _tmpSubscriptionToken = null;
                        } else {
                            _tmpSubscriptionToken = _cursor.getString(_cursorIndexOfSubscriptionToken);
                        }
                        final boolean _tmpPersonalFeedItem;
                        final int _tmp_8;
                        _tmp_8 = _cursor.getInt(_cursorIndexOfPersonalFeedItem);
                        _tmpPersonalFeedItem = _tmp_8 != 0;
                        final boolean _tmpSubscribedForNotifications;
                        final int _tmp_9;
                        _tmp_9 = _cursor.getInt(_cursorIndexOfSubscribedForNotifications);
                        _tmpSubscribedForNotifications = _tmp_9 != 0;
                        // The arguments follow the same 27-column order as the insert statement,
                        // so adding a column means changing the constructor call as well.
                        _result = new BlogArticleEntity(_tmpId,_tmpAppId,_tmpSenderId,_tmpTitle,_tmpTeaserText,_tmpTeaserImageUrl,_tmpTeaserImageWideUrl,_tmpShowTeaserWithText,_tmpSenderName,_tmpSenderType,_tmpTypeName,_tmpCreated,_tmpUpdated,_tmpPublishDate,_tmpAuthor,_tmpOriginalAuthor,_tmpSenderAvatarImageUrl,_tmpPublishAsAuthor,_tmpTranslations,_tmpDefaultLanguage,_tmpPublished,_tmpPermissions,_tmpLikeCountResponse,_tmpCommentCount,_tmpSubscriptionToken,_tmpPersonalFeedItem,_tmpSubscribedForNotifications);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Builds a factory of paged sources over one app's published rows, excluding personal-feed
     * rows, newest first. The appId is bound once and reused by every source the factory creates.
     */
    @Override
    public DataSource.Factory<Integer, BlogArticleEntity> getPublishedNewsPagedByAppId(final String appId) {
        // The WHERE clause is the same as in `countPublishedByAppId`, so the two always agree on
        // which rows belong to the list.
        final String _sql = "SELECT * FROM news WHERE appId=? AND personalFeedItem = 0 AND published = 1 ORDER BY publishDate DESC";
        final ReusableStatement _statement = ReusableStatement.obtain(_sql, 1);
        int _argIndex = 1;
        if (appId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, appId);
        }
        // Uses the feed holder and `ArticleFeedCursorQuery`, a different pair from the one used
        // for personal-feed paging.
        return new BlogArticleDao.FeedQueryHolder(NewsDaoImpl.this) {
            @Override
            public DataSource<Integer, BlogArticleEntity> create() {
                return new ArticleFeedCursorQuery(this, NewsDaoImpl.this.database, _statement, false, true, "news");
            }
        };
    }

    /**
     * Stores a new like-count object for every row with the id and returns how many rows changed,
     * which is 0 when the id is absent.
     */
    @Override
    public int updateLikeCount(final String newsId, final LikeCountResponse likeCount) {
        this.database.assertNotMainThread();
        final SupportSQLiteStatement _stmt = this.updateLikeCountStatement.acquire();
        int _argIndex = 1;
        // The object is serialized with the same converter as the insert binder. A null result is
        // stored as NULL.
        final String _tmp = this.converters.fromLikeCountResponse(likeCount);
        if (_tmp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        if (newsId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, newsId);
        }
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        int _result;
        try {
            // `executeUpdateDelete` returns the number of rows changed, and that number becomes
            // the method's result.
            _result = _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } catch (Throwable t) {
            this.database.endTransaction();
            this.updateLikeCountStatement.release(_stmt);
            throw t;
        }
        this.database.endTransaction();
        if (_stmt == this.updateLikeCountStatement.statement) {
            this.updateLikeCountStatement.lock.set(false);
        }
        return _result;
    }

    /**
     * Sets the comment count for every row with the id and discards the number of rows changed.
     */
    @Override
    public void updateCommentCount(final String newsId, final int commentCount) {
        this.database.assertNotMainThread();
        final SupportSQLiteStatement _stmt = this.updateCommentCountStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, commentCount);
        _argIndex = 2;
        if (newsId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, newsId);
        }
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            if (_stmt == this.updateCommentCountStatement.statement) {
                this.updateCommentCountStatement.lock.set(false);
            }
        }
    }

    /**
     * The per-entry logic lives in `NewsDao.updateLikeCounts`. This override only puts all entries
     * of the map into one transaction, so they commit together or not at all.
     */
    @Override
    public void updateLikeCounts(final Map<String, LikeCountResponse> likeCounts) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            super.updateLikeCounts(likeCounts);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Writes the flag as 1 or 0 to every row with the id, on both sides of the personal-feed
     * split.
     */
    @Override
    public void setSubscribedForNotifications(final String newsId, final boolean subscribedForNotifications) {
        this.database.assertNotMainThread();
        final SupportSQLiteStatement _stmt = this.updateSubscribedStatement.acquire();
        int _argIndex = 1;
        final int _tmp = subscribedForNotifications ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        if (newsId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, newsId);
        }
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            if (_stmt == this.updateSubscribedStatement.statement) {
                this.updateSubscribedStatement.lock.set(false);
            }
        }
    }

    /**
     * Sets the notification flag for many ids with one statement. A null list throws when its size
     * is read, before any SQL runs.
     */
    @Override
    public void setSubscribedForNotificationsByIds(final List<String> newsIds, final boolean subscribedForNotifications) {
        this.database.assertNotMainThread();
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("UPDATE news SET subscribedForNotifications = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" WHERE id IN (");
        // The placeholder count follows the list size. For example, three ids give `UPDATE news
        // SET subscribedForNotifications = ? WHERE id IN (?,?,?)`, with the flag bound at 1 and
        // the ids at 2 to 4.
        final int _inputSize = newsIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The SQL text depends on the list size, so the statement is compiled on each call instead
        // of coming from a shared statement.
        final SupportSQLiteStatement _stmt = this.database.compileStatement(_sql);
        int _argIndex = 1;
        final int _tmp = subscribedForNotifications ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        // Ids are bound in list order starting at index 2. A null element binds NULL, which
        // matches no row inside `IN`.
        for (String _item : newsIds) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
