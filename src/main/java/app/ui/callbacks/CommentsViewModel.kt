/*
 * Holds a target's comments for a screen. comments builds a paged LiveData from the comment
 * repository's data source. refresh, toggleLike and deleteComment each launch one repository call
 * in the view model's scope on the API dispatcher. An exception from those calls goes to the error
 * handler, and the work is cancelled when the view model is cleared.
 */
package app.ui.callbacks

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.attachments.dao.DocumentDao
import app.attachments.dao.NewsDao
import app.channel2.LikeCountRepository
import app.chat.message.SharedPrefsStorage
import app.core.UserIdentityHelper
import cache.CommentCache
import cache.CommentRepository
import cache.LikesCache
import cache.TimelineLikeRepository
import com.quaranix.messenger.android.io.model.receive.LikeCountResponse
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum
import com.quaranix.messenger.android.io.persistence.data.Comment
import com.quaranix.messenger.android.io.persistence.data.CommentWithSender
import content.FeedRepository
import core.Session
import errors.ErrorHandler
import kotlinx.coroutines.launch
import likes.LikeUpdatesHolder
import repository.LikesRepository
import repository.TranslationsRepository
import service.FileTransfers
import service.FileUploader
import service.NavigationService
import kotlin.coroutines.CoroutineContext

/** The comments of a target: listed from the store, loaded from the server, liked and deleted there. */
class CommentsViewModel(
    val errorHandler: ErrorHandler,
    val session: Session,
    val fileUploader: FileUploader,
    val fileTransfers: FileTransfers,
    val userIdentityHelper: UserIdentityHelper,
    val apiDispatcher: CoroutineContext,
    val mainDispatcher: CoroutineContext,
    val navigationService: NavigationService,
    val currentUserHolder: SharedPrefsStorage,
    val likeCountRepository: LikeCountRepository,
    val likesRepository: LikesRepository,
    val commentRepository: CommentRepository,
    val commentCache: CommentCache,
    val likesCache: LikesCache,
    val timelineLikeRepository: TimelineLikeRepository,
    val documentDao: DocumentDao,
    val likeUpdates: LikeUpdatesHolder,
    val newsDao: NewsDao,
    val translationsRepository: TranslationsRepository,
    val feedRepository: FeedRepository,
) : ViewModel() {
    /** The like counts of the timeline items, as the like events left them. */
    val likeCounts = mutableMapOf<String, LikeCountResponse>()

    /**
     * Each call builds a new LiveData with its own paging, so calling it again starts a separate
     * paged list.
     */
    fun comments(targetId: String, targetType: TargetTypeEnum): LiveData<PagedList<CommentWithSender>> =
        LivePagedListBuilder(commentRepository.comments(targetId, targetType), PAGE_SIZE).build()

    fun refresh(targetId: String, targetType: TargetTypeEnum) = work { commentRepository.refresh(targetId, targetType) }

    /**
     * The current user's id is read when the launched work runs, not when the method is called.
     */
    fun toggleLike(comment: Comment) = work { likesRepository.toggleLike(comment, currentUserHolder.currentUserId()) }

    fun deleteComment(comment: Comment) = work { commentRepository.delete(comment) }

    /**
     * Returns the launched Job, so a caller can wait for or cancel a single action.
     */
    private fun work(block: suspend () -> Unit) = viewModelScope.launch(apiDispatcher) {
        try {
            block()
        } catch (e: Exception) {
            errorHandler.handle(e)
        }
    }

    companion object {
        /**
         * The page size handed to the paged list builder, which also becomes its default prefetch
         * distance.
         */
        const val PAGE_SIZE = 20
    }
}
