package app.files

import android.app.Application
import android.content.ContentResolver

/**
 * Downloads files into the app's storage.
 */
class FileDownloader(
    private val contentResolver: ContentResolver,
    private val application: Application,
    private val storage: FileStorage,
    private val store: UploadQueue,
)
