package app.attachments.dao

import android.database.Cursor
import androidx.paging.DataSource
import androidx.room.RoomDatabase
import androidx.room.paging.LimitOffsetDataSource
import androidx.sqlite.db.SimpleSQLiteQuery
import model.Contact

/**
 * The app database's contact dao: the contact table, filled by the sync.
 */
abstract class ContactDao {
    /**
     * The contacts matching a WHERE condition, a page at a time, by [order] or else by name. The rows
     * are Contacts, typed Any for the row mappers (app.database.ResultMapper), which take Any.
     */
    abstract fun getByPages(where: String, order: String): DataSource.Factory<Int, Any>

    abstract fun insertAll(contacts: List<Contact>)

    /** The contact with [userId], or null while the sync has not stored one. */
    abstract fun getContact(userId: String): Contact?
}

/**
 * ContactDao on the app database, as Room's generated one; the callers choose the thread. The
 * contacts are the users among the senders (the contact view reads them from the sender table).
 */
class ContactDaoImpl(private val db: RoomDatabase) : ContactDao() {

    override fun getByPages(where: String, order: String) = object : DataSource.Factory<Int, Any>() {
        override fun create(): DataSource<Int, Any> {
            val query = SimpleSQLiteQuery("SELECT * FROM `contact` WHERE $where ORDER BY ${order.ifEmpty { "`displayName` COLLATE NOCASE" }}")
            return object : LimitOffsetDataSource<Any>(db, query, false, "sender") {
                override fun convertRows(cursor: Cursor): List<Any> = generateSequence { if (cursor.moveToNext()) cursor.toContact() else null }.toList()
            }
        }
    }

    override fun insertAll(contacts: List<Contact>) = db.runInTransaction {
        val statement = db.openHelper.writableDatabase.compileStatement(
            "INSERT OR REPLACE INTO `sender` (`id`,`displayName`,`created`,`modified`,`typeName`,`slug`,`color`,`externalWorkspaceMember`) VALUES (?,?,?,?,?,?,?,?)")
        contacts.forEach { c ->
            statement.clearBindings()
            listOf(c.id, c.displayName, c.created, c.modified, c.typeName, c.slug, c.color, c.external).forEachIndexed { i, value ->
                when (value) {
                    null -> statement.bindNull(i + 1)
                    is String -> statement.bindString(i + 1, value)
                    is Long -> statement.bindLong(i + 1, value)
                    is Boolean -> statement.bindLong(i + 1, if (value) 1L else 0L)
                }
            }
            statement.executeInsert()
        }
    }

    override fun getContact(userId: String): Contact? =
        db.openHelper.readableDatabase.query(SimpleSQLiteQuery("SELECT * FROM `contact` WHERE `id` = ?", arrayOf(userId))).use { if (it.moveToFirst()) it.toContact() else null }

    private fun Cursor.toContact(): Contact {
        fun text(column: String): String? = getString(getColumnIndexOrThrow(column))
        return Contact(text("id")!!, text("displayName").orEmpty(), 0L, 0L, "user", text("slug"), text("email"), true, null, text("color"),
            getLong(getColumnIndexOrThrow("externalWorkspaceMember")) != 0L, text("jobTitle"), text("department"), text("firstName"), text("lastName"))
    }
}
