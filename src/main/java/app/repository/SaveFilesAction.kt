/*
 * Converts API file responses to FileDetails, adds uploader names from a contact map, and saves
 * them all in one DAO call.
 */
package app.repository

import com.quaranix.messenger.android.io.model.receive.ContactResponse
import com.quaranix.messenger.android.io.model.receive.FileDetailsResponse

internal suspend fun saveFilesAction(
    apiResponse: List<FileDetailsResponse>,
    repository: DocumentsAppRepository,
    responses: Map<String, ContactResponse>
) {
    val files = apiResponse.map {
        // Ids missing from responses get a null uploaderName.
        it.toFileDetails().copy(
            uploaderName = responses[it.id]?.displayName
        )
    }

    repository.documentDao.saveFiles(files)
}
