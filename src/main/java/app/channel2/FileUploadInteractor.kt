/*
 * uploadFile wraps an UploadFileTask in Single.create, so the task runs on each subscription
 * rather than when uploadFile is called, and api exposes the same interface as a plain Java field.
 */
package app.channel2

import com.quaranix.messenger.android.io.api.CoyoApiInterface
import uploads.FileUploader
import uploads.UploadFileTask
import io.reactivex.rxjava3.core.Single
import entities.FileUpload

class FileUploadInteractor(
    private val coyoApiInterface: CoyoApiInterface,
    private val fileUploader: FileUploader
) {
    @JvmField val api: CoyoApiInterface = coyoApiInterface

    fun uploadFile(userId: String, fileUpload: FileUpload, type: FileBodyFactory.ImageType): Single<Unit> {
        return Single.create(
            UploadFileTask(fileUploader, fileUpload, userId, type)
        )
    }
}
