/*
 * Builds a TimelineDetailsViewModel by resolving each constructor dependency from a Koin scope.
 * Two interactor types share the name TimelineInteractor, so the one from app.repository is
 * imported under an alias. The coroutine context is the one registered under the ApiDispatcher
 * qualifier.
 */
package app.timeline.details

import app.channel2.LikeCountRepository
import app.channel2.TimelineInteractor
import app.chat.message.SharedPrefsStorage
import app.error.ErrorHandler
import app.navigation.NavigationService
import app.repository.CommentInteractor
import app.repository.LiveDataProvider
import app.repository.TimelineInteractor as RepositoryTimelineInteractor
import app.session.ScriptSession
import app.storage.CommentRepository
import app.storage.TimelineLikeRepository
import org.koin.core.parameter.ParametersHolder
import kotlin.coroutines.CoroutineContext
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * As an object implementing this function type, it can be passed wherever a (Scope,
 * ParametersHolder) -> TimelineDetailsViewModel is expected, such as a Koin definition.
 */
internal object TimelineViewModelInitializer: (Scope, ParametersHolder) -> TimelineDetailsViewModel {

    /**
     * parameters is never read. Each call returns a new view model, and scope.get throws when a
     * type or qualified definition is missing from the scope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): TimelineDetailsViewModel {
        return TimelineDetailsViewModel(
            timelineInteractor = scope.get<TimelineInteractor>(),
            sharedPrefsStorage = scope.get<SharedPrefsStorage>(),
            errorHandler = scope.get<ErrorHandler>(),
            dispatcher = scope.get<CoroutineContext>(named("ApiDispatcher")),
            networkSession = scope.get<ScriptSession>(),
            likeCountRepository = scope.get<LikeCountRepository>(),
            repositoryTimelineInteractor = scope.get<RepositoryTimelineInteractor>(),
            commentRepository = scope.get<CommentRepository>(),
            commentInteractor = scope.get<CommentInteractor>(),
            timelineLikeRepository = scope.get<TimelineLikeRepository>(),
            navigationService = scope.get<NavigationService>(),
            resourceProvider = scope.get<LiveDataProvider>()
        )
    }
}
