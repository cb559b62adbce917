package repository

import cache.LikesCache
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import com.quaranix.messenger.android.io.persistence.data.Comment
import entity.LikeEntity
import errors.ErrorHandler
import kotlinx.coroutines.withContext
import util.ResponseUtils
import kotlin.coroutines.CoroutineContext

/** The likes of comments and items, as the comment screens read and change them. */
class LikesRepository(
    private val apiDispatcher: CoroutineContext,
    private val likeEntity: LikeEntity?,
    private val memoryDatabase: CoyoMemoryDatabase,
    private val database: CoyoDatabase,
    private val api: CoyoApiInterface,
    private val likesCache: LikesCache,
    private val errorHandler: ErrorHandler,
) {
    /** Likes the comment as [userId], or takes the like back, on the server; the new count is stored with it. */
    suspend fun toggleLike(comment: Comment, userId: String) = withContext(apiDispatcher) {
        try {
            val id = comment.id.orEmpty()
            val response = if (comment.likeCountResponse?.likedBySender == true) api.unlike("comment", id, userId) else api.like("comment", id, userId)
            ResponseUtils.body(response)?.let { database.commentDao().updateLikeCountResponse(id, it) }
        } catch (e: Exception) {
            errorHandler.handle(e)
        }
    }
}
