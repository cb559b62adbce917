/*
 * Turns one avatar or cover upload into a Single source. subscribe builds a multipart "file" part
 * from the local file, blocks on the API's upload, and passes its result or any exception to the
 * emitter.
 */
package uploads

import app.channel2.FileBodyFactory
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import entities.FileUpload
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe
import okhttp3.MultipartBody
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.io.File
import java.net.URLConnection
import java.util.Locale

/** Sends the file of [fileUpload] as the avatar or cover image of [userId], once subscribed. */
class UploadFileTask(
    private val fileUploader: FileUploader,
    private val fileUpload: FileUpload,
    private val userId: String,
    private val type: FileBodyFactory.ImageType
) : SingleOnSubscribe<Unit>, KoinComponent {

    private val api: CoyoApiInterface by inject()
    private val fileBodyFactory: FileBodyFactory by inject()

    override fun subscribe(emitter: SingleEmitter<Unit>) {
        try {
            val path = fileUpload.localUri!!
            // The type falls back from the upload's own, to a guess from the path's name
            // (image/jpeg for photo.jpg), then to application/octet-stream.
            val mimeType = fileUpload.contentType ?: URLConnection.guessContentTypeFromName(path) ?: "application/octet-stream"
            val body = fileBodyFactory.createMediaBody(mimeType, path, false)
            val part = MultipartBody.Part.createFormData("file", File(path).name, body)
            emitter.onSuccess(api.uploadAvatarOrCover(userId, type.name.lowercase(Locale.US), part).blockingGet())
        } catch (e: Exception) {
            // A null localUri lands here too; tryOnError drops the error instead of raising it
            // when the subscriber has already disposed.
            emitter.tryOnError(e)
        }
    }
}
