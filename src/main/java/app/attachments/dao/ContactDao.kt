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
}

/** ContactDao on the app database, as Room's generated one; the callers choose the thread. */
class ContactDaoImpl(private val db: RoomDatabase) : ContactDao() {

    override fun getByPages(where: String, order: String) = object : DataSource.Factory<Int, Any>() {
        override fun create(): DataSource<Int, Any> {
            val query = SimpleSQLiteQuery("SELECT * FROM `contact` WHERE $where ORDER BY ${order.ifEmpty { "`displayName` COLLATE NOCASE" }}")
            return object : LimitOffsetDataSource<Any>(db, query, false, "contact") {
                override fun convertRows(cursor: Cursor): List<Any> = generateSequence { if (cursor.moveToNext()) cursor.toContact() else null }.toList()
            }
        }
    }

    override fun insertAll(contacts: List<Contact>) = db.runInTransaction {
        val statement = db.openHelper.writableDatabase.compileStatement(
            "INSERT OR REPLACE INTO `contact` (`id`,`displayName`,`created`,`modified`,`typeName`,`slug`,`email`,`active`,`color`,`external`,`jobTitle`,`department`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)")
        contacts.forEach { c ->
            statement.clearBindings()
            listOf(c.id, c.displayName, c.created, c.modified, c.typeName, c.slug, c.email, c.active, c.color, c.external, c.jobTitle, c.department)
                .forEachIndexed { i, value ->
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

    private fun Cursor.toContact(): Contact {
        fun text(column: String) = getString(getColumnIndexOrThrow(column))
        fun number(column: String) = getLong(getColumnIndexOrThrow(column))
        return Contact(text("id"), text("displayName"), number("created"), number("modified"), text("typeName"), text("slug"),
            text("email"), number("active") != 0L, null, text("color"), number("external") != 0L, text("jobTitle"), text("department"))
    }
}
