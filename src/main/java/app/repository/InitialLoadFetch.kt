/*
 * Passes folderId and sortOrder straight to the API's getFiles call.
 */
package app.repository

internal suspend fun DocumentsAppRepository.initialLoadFetch(
    folderId: String,
    sortOrder: String
) = apiInterface.getFiles(
        folderId,
        sortOrder
)
