/*
 * Builds OkHttp request bodies for files given as a path. Non-GIF images are compressed first
 * unless compressImageForPreview is set. If compression throws IOException, the original file is
 * sent instead. All other files are sent unchanged.
 */
package app.channel2

import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.network.FileRequestBody
import com.quaranix.messenger.android.util.ImageCompressor
import mime.MimeTypes
import okhttp3.MediaType
import okhttp3.RequestBody
import org.koin.java.KoinJavaComponent
import okhttp3.MediaType.Companion.toMediaType
import timber.log.Timber
import java.io.File
import java.io.IOException

class FileBodyFactory(
    private val coyoApiInterface: CoyoApiInterface,
    private val imageCompressor: ImageCompressor
) {
    /**
     * Lets callers create the factory without arguments by taking both dependencies from Koin.
     */
    constructor() : this(KoinJavaComponent.get(CoyoApiInterface::class.java), KoinJavaComponent.get(ImageCompressor::class.java))

    fun createMediaBody(
        mimeType: String, uri: String,
        compressImageForPreview: Boolean
    ): RequestBody {
        // An image/png with the flag false is compressed, whereas image/gif or any image with the
        // flag true goes straight to the else branch.
        return if (MimeTypes.isImage(mimeType) && mimeType != "image/gif"
            && !compressImageForPreview) {
            try {
                val mediaType: MediaType = mimeType.toMediaType()
                val file = imageCompressor.compress(File(uri))
                FileRequestBody(mediaType, file)
            } catch (e: IOException) {
                Timber.d(e)
                val mediaType: MediaType = mimeType.toMediaType()
                FileRequestBody(mediaType, File(uri))
            }
        } else {
            val mediaType: MediaType = mimeType.toMediaType()
            FileRequestBody(mediaType, File(uri))
        }
    }

    enum class ImageType {
        AVATAR, COVER
    }
}
