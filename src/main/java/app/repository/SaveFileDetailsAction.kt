/*
 * Writes one FileDetails record through the repository's documentDao and returns that call's
 * result.
 */
package app.repository

import com.quaranix.messenger.android.io.persistence.data.FileDetails

internal suspend fun DocumentsAppRepository.saveFileDetailsAction(
    fileDetails: FileDetails
) = documentDao.saveFileDetails(
    fileDetails
)
