package app.attachments.dao

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import com.quaranix.messenger.android.io.model.receive.FileDetailsResponse
import com.quaranix.messenger.android.io.persistence.data.FileDetails
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * The app database's document dao: the files of the documents apps' folders, with their uploaders.
 */
abstract class DocumentDao {
    /** Removes the stored files of the sender's folder. */
    abstract fun deleteFiles(senderId: String, folderId: String)

    /** Stores the files; [authors] maps a file id to its author (a user's fields by name). */
    abstract fun insertFiles(files: List<FileDetailsResponse>, authors: Map<String, Any?>)

    abstract fun saveFileDetails(fileDetails: FileDetails)

    abstract fun saveFiles(files: List<FileDetails>)

    /** The sender's files in the folder, folders first, then by name; again on every change. */
    abstract fun observeFiles(senderId: String, folderId: String): Flow<List<FileDetails>>
}

/** DocumentDao on a database holding the `document_file` table, as Room's generated one. */
class DocumentDaoImpl(private val db: RoomDatabase) : DocumentDao() {
    private fun write(sql: String, vararg args: Any?) {
        db.openHelper.writableDatabase.execSQL(sql, args)
        db.invalidationTracker.refreshVersionsAsync()
    }

    override fun deleteFiles(senderId: String, folderId: String) =
        write("DELETE FROM `document_file` WHERE `senderId` = ? AND `parentId` = ?", senderId, folderId)

    override fun insertFiles(files: List<FileDetailsResponse>, authors: Map<String, Any?>) =
        saveFiles(files.map { it.toFileDetails().copy(uploaderName = (authors[it.id] as? Map<*, *>)?.get("displayName") as? String) })

    override fun saveFileDetails(fileDetails: FileDetails) = with(fileDetails) {
        write("INSERT OR REPLACE INTO `document_file` (`id`,`name`,`downloadUrl`,`mimeType`,`senderId`,`parentId`,`folder`,`uploaderName`) VALUES (?,?,?,?,?,?,?,?)",
            id, name, downloadUrl, mimeType, senderId, parentId, folder?.let { if (it) 1 else 0 }, uploaderName)
    }

    override fun saveFiles(files: List<FileDetails>) = files.forEach(::saveFileDetails)

    override fun observeFiles(senderId: String, folderId: String): Flow<List<FileDetails>> =
        CoroutinesRoom.createFlow(db, false, arrayOf("document_file"), Callable {
            db.query("SELECT `id`,`name`,`downloadUrl`,`mimeType`,`senderId`,`parentId`,`folder`,`uploaderName` FROM `document_file` WHERE `senderId` = ? AND `parentId` = ? ORDER BY `folder` DESC, `name`",
                arrayOf(senderId, folderId)).use { c ->
                List(c.count) {
                    c.moveToNext()
                    FileDetails(c.getString(0), c.getString(1), c.getString(2), c.getString(3), null, c.getString(4), c.getString(5),
                        if (c.isNull(6)) null else c.getInt(6) != 0, c.getString(7))
                }
            }
        })

    companion object {
        const val CREATE_TABLE = "CREATE TABLE IF NOT EXISTS `document_file` (`id` TEXT NOT NULL, `name` TEXT, `downloadUrl` TEXT, `mimeType` TEXT, `senderId` TEXT, `parentId` TEXT, `folder` INTEGER, `uploaderName` TEXT, PRIMARY KEY(`id`))"
    }
}
