/*
 * Writes one upload as two rows with raw SQL on the Room database's writable helper, inside
 * runInTransaction, so an exception in either statement rolls back both.
 */
package app.db.wrapper

import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import j6.Upload

/** The app database's attachment uploads. */
class AttachmentDaoWrapper(private val database: CoyoDatabase) {
    /** Stores the upload's attachment_upload and file_upload rows, in one transaction. */
    fun insert(upload: Upload) {
        val db = database.openHelper.writableDatabase
        val attachment = upload.attachmentUpload
        val file = upload.fileUpload
        database.runInTransaction {
            db.execSQL(
                "INSERT OR REPLACE INTO attachment_upload (id, attachmentId, channelId) VALUES (?, ?, ?)",
                arrayOf(attachment.id, attachment.attachmentId, attachment.channelId)
            )
            // INSERT OR REPLACE overwrites any row with the same id; uploadState is stored by its
            // enum name, or null when unset.
            db.execSQL(
                "INSERT OR REPLACE INTO file_upload (id, serverUid, localUri, filename, contentType, length, created, uploaded, uploadState, sendOriginalFile) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                arrayOf(file.id, file.serverUid, file.localUri, file.filename, file.contentType, file.length, file.created, file.uploaded, file.uploadState?.name, file.sendOriginalFile)
            )
        }
    }
}
