package app.repository

import app.attachments.dao.DocumentDao
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.error.ErrorHandler
import app.model.DocumentItem
import app.util.bodyOrNull
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.receive.FileDetailsResponse
import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import com.quaranix.messenger.android.io.persistence.data.FileDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/**
 * [DocumentsAppRepository] is used for fetching file data.
 *
 * @param apiInterface REST-Ful API interface to execute backend requests.
 * @param database Local database to store file data.
 * @param errorHandler handles errors.
 */
class DocumentsAppRepository constructor(
    internal val apiInterface: CoyoApiInterface,
    database: CoyoMemoryDatabase,
    errorHandler: ErrorHandler
) : BaseRepository(errorHandler), DocumentsRepository {
    val documentDao: DocumentDao = database.documentDao()
    private var isLastPage = false

    /**
     * Retrieves a page of files from the server and saves it locally.
     *
     * @param refresh clears the stored files first and loads even after the last page.
     */
    suspend fun getFiles(
        senderId: String,
        folderId: String,
        page: Int,
        refresh: Boolean
    ) {
        // Once the last page has loaded, non-refresh calls return without any request until a
        // refresh.
        if (isLastPage && !refresh) {
            return
        }
        executeAndHandle(
            {
                apiInterface.getFiles(senderId, "folder,DESC", "name", page, folderId, "manage,comment,like", 30)
            },
            { response ->
                val files = bodyOrNull(response)?.content ?: emptyList()
                var authors: Map<String, Any?> = emptyMap()
                if (files.isNotEmpty()) {
                    // Authors are requested with the display name of the topmost parent.
                    var parent = files.first().parent
                    // Walks up to the topmost parent. If the first file has no parent, rootName
                    // stays null and no authors are requested.
                    while (parent?.parent != null) {
                        parent = parent?.parent
                    }
                    val rootName = parent?.displayName
                    if (rootName != null) {
                        // Only entries whose folder flag is exactly false are sent. A null flag is
                        // excluded as well.
                        val fileIds = files.filter { it.folder == false }.map { it.id }
                        val authorsResponse = getAuthors(senderId, rootName, fileIds)
                        // A failed or empty author lookup leaves the map empty, but the files are
                        // still saved.
                        if (authorsResponse != null && authorsResponse.isSuccessful) {
                            authors = authorsResponse.body() ?: emptyMap()
                        }
                    }
                }
                // A missing body counts as not the last page, so later pages can still load.
                isLastPage = bodyOrNull(response)?.last ?: false
                // Clearing runs only after both requests finish, so old rows stay stored until
                // replacements are ready.
                if (refresh) {
                    clearData(senderId, folderId)
                }
                saveFiles(files, authors)
                response.body()
            }
        )
    }

    /**
     * Requests the authors of the given files.
     */
    private suspend fun getAuthors(senderId: String, folderName: String, fileIds: List<String>) =
        executeSafely {
            apiInterface.getAuthors(senderId, folderName, fileIds)
        }

    /**
     * Removes the locally stored files of the given sender and folder.
     */
    private suspend fun clearData(senderId: String, folderId: String) = withContext(Dispatchers.IO) {
        documentDao.deleteFiles(senderId, folderId)
    }

    /**
     * Stores the received files together with their authors.
     */
    private suspend fun saveFiles(files: List<FileDetailsResponse>, authors: Map<String, Any?>) =
        withContext(Dispatchers.IO) {
            documentDao.insertFiles(files, authors)
        }

    /** The page [saveFile] loads next, per folder. */
    private val nextPages = mutableMapOf<String, Int>()

    /** The stored files of the sender's folder, those whose name holds [searchQuery] if one is given. */
    override fun observeFiles(
        userId: String,
        fileId: String?,
        sortOrder: String,
        overwrite: Boolean,
        searchQuery: String?
    ): Flow<Resource<List<DocumentItem>>> = documentDao.observeFiles(userId, fileId.orEmpty()).map { files ->
        Resource.Success(files.filter { searchQuery == null || it.name.orEmpty().contains(searchQuery, ignoreCase = true) }.map(::DocumentItem))
    }

    /** Loads and stores the folder, then its first page of files ([overwrite] drops the stored ones). */
    override suspend fun initialLoad(userId: String, fileId: String?, sortOrder: String, overwrite: Boolean) {
        val folderId = fileId ?: return
        nextPages[folderId] = 1
        executeSafely { initialLoadFetch(folderId, sortOrder) }?.let { initialLoadSave(it, folderId, overwrite, userId) }
    }

    /** Loads the sender's folder [userId] between [onStart] and [onEnd], which gets its name; gives the folder. */
    override suspend fun initialLoadWithCallbacks(
        userId: String,
        onStart: suspend () -> Unit,
        onEnd: suspend (LiveData<String>) -> Unit
    ): DocumentItem {
        onStart()
        val folder = executeSafely { initialLoadFetch(userId, "folder,DESC") }?.let { bodyOrNull(it) }?.toFileDetails()
            ?.also { withContext(Dispatchers.IO) { saveFileDetailsAction(it) } }
        onEnd(MutableLiveData(folder?.name.orEmpty()))
        return DocumentItem(folder ?: FileDetails(userId, null, null, null))
    }

    /** Loads and stores the folder's next page of files. */
    override suspend fun saveFile(userId: String, fileId: String?, overwrite: Boolean) {
        val folderId = fileId ?: return
        val page = if (overwrite) 0 else nextPages[folderId] ?: 1
        nextPages[folderId] = page + 1
        getFiles(userId, folderId, page, overwrite)
    }
}
