/*
 * Stores the apps listed for each sender in the app table and serves them back. getAppsBySender
 * gives a Flow that reruns its query when the table changes, and replaceApps swaps one sender's
 * rows inside a transaction.
 */
package app.attachments.dao

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import com.quaranix.messenger.android.io.model.receive.AppResponse
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/** The stored apps of the senders (pages, workspaces). */
abstract class AppsDao {
    /** The sender's apps by name, again on every change. */
    abstract fun getAppsBySender(senderId: String): Flow<List<AppResponse>>

    /** Replaces the sender's stored apps with [apps]. */
    abstract suspend fun replaceApps(senderId: String, apps: List<AppResponse>)
}

/** AppsDao on a database holding the `app` table, as Room's generated one. */
class AppsDaoImpl(private val db: RoomDatabase) : AppsDao() {
    /**
     * Rereads the rows each time Room's invalidation tracker reports that the app table changed;
     * the query itself runs outside a transaction.
     */
    override fun getAppsBySender(senderId: String): Flow<List<AppResponse>> = CoroutinesRoom.createFlow(db, false, arrayOf("app"), Callable {
        db.query("SELECT `id`,`key`,`name`,`slug`,`senderId`,`senderType`,`senderSlug` FROM `app` WHERE `senderId` = ? ORDER BY `name`", arrayOf(senderId)).use { c ->
            List(c.count) {
                c.moveToNext()
                // Columns are read by position, in the order of the SELECT list.
                AppResponse(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4), c.getString(5), c.getString(6))
            }
        }
    })

    override suspend fun replaceApps(senderId: String, apps: List<AppResponse>) = CoroutinesRoom.execute(db, true, Callable {
        val database = db.openHelper.writableDatabase
        // Deleting first means that apps missing from the new list disappear; an empty list clears
        // the sender.
        database.execSQL("DELETE FROM `app` WHERE `senderId` = ?", arrayOf<Any?>(senderId))
        apps.forEach {
            // INSERT OR REPLACE on the id key overwrites any row with the same id, even one stored
            // for another sender.
            database.execSQL("INSERT OR REPLACE INTO `app` (`id`,`key`,`name`,`slug`,`senderId`,`senderType`,`senderSlug`) VALUES (?,?,?,?,?,?,?)",
                arrayOf<Any?>(it.id, it.key, it.name, it.slug, it.senderId, it.senderType, it.senderSlug))
        }
        // Asks the tracker to recheck the tables, so that open flows emit the new list.
        db.invalidationTracker.refreshVersionsAsync()
    })

    companion object {
        const val CREATE_TABLE = "CREATE TABLE IF NOT EXISTS `app` (`id` TEXT NOT NULL, `key` TEXT NOT NULL, `name` TEXT NOT NULL, `slug` TEXT, `senderId` TEXT NOT NULL, `senderType` TEXT, `senderSlug` TEXT, PRIMARY KEY(`id`))"
    }
}
