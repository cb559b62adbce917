package app.data

import androidx.paging.DataSource
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import com.quaranix.messenger.android.io.persistence.data.Comment
import com.quaranix.messenger.android.io.persistence.data.CommentWithSender
import org.koin.core.context.GlobalContext
import util.ResponseUtils

/**
 * The app database's comment repository: a target's comments as stored, filled from the server.
 */
abstract class CommentRepository {
    /** The comments live in the app database's comment table and come from the app's server. */
    private val dao get() = GlobalContext.get().get<CoyoDatabase>().commentDao()
    private val api get() = GlobalContext.get().get<CoyoApiInterface>()

    /** The target's stored comments with their authors, newest first. */
    fun comments(targetId: String, targetType: TargetTypeEnum): DataSource.Factory<Int, CommentWithSender> =
        dao.loadCommentsWithSenders(targetId, targetType)

    /** Stores the server's comments of the target, each keeping its stored like count; the others go. */
    suspend fun refresh(targetId: String, targetType: TargetTypeEnum) {
        val loaded = ResponseUtils.body(api.getComments(targetId)) ?: return
        val comments = loaded.map {
            Comment(it.id, targetId, targetType, it.authorId, it.created, it.created, it.message, false, false, null,
                dao.findById(it.id)?.likeCountResponse, null)
        }
        dao.deleteByTargetId(targetId)
        dao.upsertList(comments)
    }

    /** Deletes the comment on the server, then from the store. */
    suspend fun delete(comment: Comment) {
        if (api.deleteComment(comment.id.orEmpty()).isSuccessful) dao.deleteById(comment.id)
    }
}
