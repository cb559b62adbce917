/*
 * Declares the contract for loading, observing and saving a user's document items, with observed
 * results delivered as a Flow of Resource-wrapped lists and the other operations as suspend calls.
 */
package app.repository

import androidx.lifecycle.LiveData
import app.model.DocumentItem
import kotlinx.coroutines.flow.Flow

interface DocumentsRepository {

    fun observeFiles(
        userId: String,
        fileId: String?,
        sortOrder: String,
        overwrite: Boolean,
        searchQuery: String?
    ): Flow<Resource<List<DocumentItem>>>

    /**
     * When callers omit overwrite, it defaults to true.
     */
    suspend fun initialLoad(
        userId: String,
        fileId: String?,
        sortOrder: String,
        overwrite: Boolean = true
    )

    suspend fun initialLoadWithCallbacks(
        userId: String,
        onStart: suspend () -> Unit,
        onEnd: suspend (LiveData<String>) -> Unit
    ): DocumentItem

    suspend fun saveFile(
        userId: String,
        fileId: String?,
        overwrite: Boolean
    )
}
