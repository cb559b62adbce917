/*
 * Keeps pages in the page table and serves them back. Writes go through write, which runs each
 * statement in a Room transaction and then asks the invalidation tracker to recheck. observePage
 * is a Flow that rereads its row when the page table changes. Lists and flags are flattened to
 * columns on the way in and rebuilt on the way out, so insert and observePage must keep the same
 * encoding.
 */
package app.attachments.dao

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import com.quaranix.messenger.android.io.model.receive.ImageUrls
import com.quaranix.messenger.android.io.persistence.data.Page
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/** The stored pages, with the user's subscription to each. */
abstract class PageDao {
    /** The page, again on every change; null while it is not stored. */
    abstract fun observePage(id: String): Flow<Page?>

    abstract suspend fun insertPages(pages: List<Page>)

    /** Sets whether the user follows the page, and its subscriber count. */
    abstract suspend fun updateSubscription(id: String, subscribed: Boolean, subscriberCount: Long)

    abstract suspend fun insert(page: Page)
}

/** PageDao on a database holding the `page` table, as Room's generated one. */
class PageDaoImpl(private val db: RoomDatabase) : PageDao() {
    /**
     * The statement runs inside the transaction of CoroutinesRoom.execute. Refreshing the tracker
     * afterwards lets open observePage flows emit the new row.
     */
    private suspend fun write(sql: String, vararg args: Any?) = CoroutinesRoom.execute(db, true, Callable {
        db.openHelper.writableDatabase.execSQL(sql, args)
        db.invalidationTracker.refreshVersionsAsync()
    })

    /**
     * Flags are stored as 0/1 integers, and nullable longs are read as null when the column is
     * null. categories is split on commas with empty parts dropped: "news,tech" gives [news,
     * tech], and an empty string gives []. imageUrls is null only when both avatar and cover are
     * null.
     */
    override fun observePage(id: String): Flow<Page?> = CoroutinesRoom.createFlow(db, false, arrayOf("page"), Callable {
        // Columns are looked up by name, so the column order of SELECT * does not matter.
        db.query("SELECT * FROM `page` WHERE `id` = ?", arrayOf(id)).use { c ->
            if (!c.moveToFirst()) null else Page(
                id = c.getString(c.getColumnIndexOrThrow("id")),
                slug = c.getString(c.getColumnIndexOrThrow("slug")),
                typeName = c.getString(c.getColumnIndexOrThrow("typeName")),
                created = c.getLong(c.getColumnIndexOrThrow("created")),
                displayNameInitials = c.getString(c.getColumnIndexOrThrow("displayNameInitials")),
                displayName = c.getString(c.getColumnIndexOrThrow("displayName")),
                color = c.getString(c.getColumnIndexOrThrow("color")),
                modified = c.getLong(c.getColumnIndexOrThrow("modified")),
                publishDate = c.getColumnIndexOrThrow("publishDate").let { if (c.isNull(it)) null else c.getLong(it) },
                name = c.getString(c.getColumnIndexOrThrow("name")),
                description = c.getString(c.getColumnIndexOrThrow("description")),
                usedLanguage = c.getString(c.getColumnIndexOrThrow("usedLanguage")),
                defaultLanguage = c.getString(c.getColumnIndexOrThrow("defaultLanguage")),
                published = c.getInt(c.getColumnIndexOrThrow("published")) != 0,
                categories = c.getString(c.getColumnIndexOrThrow("categories")).split(',').filter { it.isNotEmpty() },
                imageUrls = c.getString(c.getColumnIndexOrThrow("avatar")).let { avatar ->
                    c.getString(c.getColumnIndexOrThrow("cover")).let { cover -> if (avatar == null && cover == null) null else ImageUrls(avatar, cover) }
                },
                visibility = c.getString(c.getColumnIndexOrThrow("visibility")),
                autoSubscribeType = c.getString(c.getColumnIndexOrThrow("autoSubscribeType")),
                userSubscriptionsCount = c.getColumnIndexOrThrow("userSubscriptionsCount").let { if (c.isNull(it)) null else c.getLong(it) },
                autoSubscribe = c.getInt(c.getColumnIndexOrThrow("autoSubscribe")) != 0,
                isSubscribed = c.getInt(c.getColumnIndexOrThrow("isSubscribed")) != 0,
                subscriberCount = c.getColumnIndexOrThrow("subscriberCount").let { if (c.isNull(it)) null else c.getLong(it) }
            )
        }
    })

    /**
     * Calls insert once per page, in order, so each page is its own transaction. An empty list
     * writes nothing.
     */
    override suspend fun insertPages(pages: List<Page>) = pages.forEach { insert(it) }

    /**
     * The flag is stored as 1 or 0; an id with no row changes nothing.
     */
    override suspend fun updateSubscription(id: String, subscribed: Boolean, subscriberCount: Long) =
        write("UPDATE `page` SET `isSubscribed` = ?, `subscriberCount` = ? WHERE `id` = ?", if (subscribed) 1 else 0, subscriberCount, id)

    override suspend fun insert(page: Page) = with(page) {
        // The arguments follow the column list in order. published, autoSubscribe and isSubscribed
        // become 1 or 0, categories is joined with commas, and imageUrls is split into avatar and
        // cover, both null when imageUrls is null. Replacing by id overwrites isSubscribed and
        // subscriberCount with the values from the Page passed in.
        write("INSERT OR REPLACE INTO `page` (`id`,`slug`,`typeName`,`created`,`displayNameInitials`,`displayName`,`color`,`modified`,`publishDate`,`name`,`description`,`usedLanguage`,`defaultLanguage`,`published`,`categories`,`avatar`,`cover`,`visibility`,`autoSubscribeType`,`userSubscriptionsCount`,`autoSubscribe`,`isSubscribed`,`subscriberCount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
            id, slug, typeName, created, displayNameInitials, displayName, color, modified, publishDate, name, description, usedLanguage,
            defaultLanguage, if (published) 1 else 0, categories.joinToString(","), imageUrls?.avatar, imageUrls?.cover, visibility,
            autoSubscribeType, userSubscriptionsCount, if (autoSubscribe) 1 else 0, if (isSubscribed) 1 else 0, subscriberCount)
    }

    companion object {
        /**
         * id is the primary key, which is what INSERT OR REPLACE in insert matches on.
         */
        const val CREATE_TABLE = "CREATE TABLE IF NOT EXISTS `page` (`id` TEXT NOT NULL, `slug` TEXT NOT NULL, `typeName` TEXT NOT NULL, `created` INTEGER NOT NULL, `displayNameInitials` TEXT, `displayName` TEXT NOT NULL, `color` TEXT, `modified` INTEGER NOT NULL, `publishDate` INTEGER, `name` TEXT NOT NULL, `description` TEXT, `usedLanguage` TEXT, `defaultLanguage` TEXT, `published` INTEGER NOT NULL, `categories` TEXT NOT NULL, `avatar` TEXT, `cover` TEXT, `visibility` TEXT, `autoSubscribeType` TEXT, `userSubscriptionsCount` INTEGER, `autoSubscribe` INTEGER NOT NULL, `isSubscribed` INTEGER NOT NULL, `subscriberCount` INTEGER, PRIMARY KEY(`id`))"
    }
}
