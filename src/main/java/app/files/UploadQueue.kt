package app.files

import androidx.room.RxRoom
import com.quaranix.messenger.android.io.model.UploadState
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import entity.AttachmentUpload
import entity.FileUpload
import io.reactivex.rxjava3.core.Observable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.concurrent.Callable

/**
 * The files waiting to be uploaded: the stored file uploads still pending, each for a channel.
 */
class UploadQueue : KoinComponent {
    private val database: CoyoDatabase by inject()

    /** The files still to upload, oldest first, again on each change of the stored uploads. */
    fun observe(): Observable<List<FileUpload>> = Observable.fromPublisher(RxRoom.createFlowable(database, false, arrayOf("file_upload"), Callable {
        database.query("SELECT id, localUri, contentType, created, sendOriginalFile FROM file_upload WHERE uploadState = ? ORDER BY created", arrayOf(UploadState.PENDING.name)).use {
            List(it.count) { _ -> it.moveToNext(); FileUpload(it.getString(0), it.getString(1), it.getString(2), it.getLong(3), it.getInt(4) != 0) }
        }
    }))

    /** The attachment upload of the file upload [id], with the channel it is for. */
    fun attachmentOf(id: String?) = database.query("SELECT channelId FROM attachment_upload WHERE id = ?", arrayOf(id)).use {
        AttachmentUpload(id, channelId = if (it.moveToFirst()) it.getString(0) else null)
    }
}
