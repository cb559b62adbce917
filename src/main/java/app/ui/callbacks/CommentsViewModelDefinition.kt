/*
 * Builds the comments view model by pulling each of its twenty constructor dependencies from the
 * Koin scope it is resolved in. Any parameters passed at injection time are ignored.
 */
package app.ui.callbacks

import cache.CommentCache
import cache.CommentRepository
import cache.LikesCache
import cache.TimelineLikeRepository
import content.FeedRepository
import app.channel2.LikeCountRepository
import core.Session
import app.core.UserIdentityHelper
import app.attachments.dao.DocumentDao
import app.attachments.dao.NewsDao
import errors.ErrorHandler
import likes.LikeUpdatesHolder
import app.chat.message.SharedPrefsStorage
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import repository.LikesRepository
import repository.TranslationsRepository
import service.FileTransfers
import service.FileUploader
import service.NavigationService
import kotlin.coroutines.CoroutineContext

// Koin view model definition of the comments view model
object CommentsViewModelDefinition : (Scope, ParametersHolder) -> CommentsViewModel {
  /**
   * Each get throws if the scope has no binding for that type, so every dependency listed here
   * must be declared before a comments view model is requested.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): CommentsViewModel {
    // Arguments are positional and must follow the constructor's order. The two CoroutineContext
    // values differ only by their ApiDispatcher and MainDispatcher qualifiers, so swapping them
    // would still compile but hand each role the other dispatcher.
    return CommentsViewModel(scope.get<ErrorHandler>(),
        scope.get<Session>(),
        scope.get<FileUploader>(),
        scope.get<FileTransfers>(),
        scope.get<UserIdentityHelper>(),
        scope.get<CoroutineContext>(named("ApiDispatcher")),
        scope.get<CoroutineContext>(named("MainDispatcher")),
        scope.get<NavigationService>(),
        scope.get<SharedPrefsStorage>(),
        scope.get<LikeCountRepository>(),
        scope.get<LikesRepository>(),
        scope.get<CommentRepository>(),
        scope.get<CommentCache>(),
        scope.get<LikesCache>(),
        scope.get<TimelineLikeRepository>(),
        scope.get<DocumentDao>(),
        scope.get<LikeUpdatesHolder>(),
        scope.get<NewsDao>(),
        scope.get<TranslationsRepository>(),
        scope.get<FeedRepository>())
  }
}
