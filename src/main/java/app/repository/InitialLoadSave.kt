/*
 * Saves a fetched folder's details to the database and refreshes its file list, returning the
 * response body in either case.
 */
package app.repository

import app.core.ResponseUtils
import com.quaranix.messenger.android.io.model.receive.FileDetailsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

internal suspend fun DocumentsAppRepository.initialLoadSave(
    response: Response<FileDetailsResponse>,
    fileId: String,
    overwrite: Boolean,
    userId: String
): FileDetailsResponse? {

    val folderResponse = ResponseUtils.getBody(response)
    // A null parsed body skips both the database write and the getFiles refresh.
    return if (folderResponse != null) {

        val fileDetails = folderResponse.toFileDetails()

        // The database write is moved onto the IO dispatcher.
        withContext(Dispatchers.IO) {
            documentDao.saveFileDetails(fileDetails)
        }

        getFiles(userId, fileId, 0, overwrite)

        response.body()

    } else {
        response.body()
    }
}
