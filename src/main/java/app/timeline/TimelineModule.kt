/*
 * Koin module that wires the timeline feature. A global newTimelinePostsCounter single sits beside
 * a scope tied to TimelineFragment. That scope's named entries, timelineType, senderId, senderName
 * and createTimelineItemPermission, are resolved from the fragment and read by later entries: the
 * items query reads senderId, and the adapter factory reads the permission flag. Scoped entries
 * live as long as the fragment's scope, while TimelineViewModel is declared as a factory and so
 * gives a new instance on each request.
 */
package app.timeline

import androidx.recyclerview.widget.LinearLayoutManager
import app.timeline.details.TimelineViewModelInitializer
import app.ui.callbacks.CommentsViewModelDefinition
import app.ui.callbacks.LikesRepositoryDefinition
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

object TimelineModule {

    val module = module {
        single(named("newTimelinePostsCounter"), definition = NewPostsCounterDefinition)
        scope<TimelineFragment> {
            factory<TimelineViewModel>(definition = TimelineViewModelDefinition)
            scoped(named("timelineType"), definition = TimelineTypeResolver)
            scoped(named("senderId"), definition = SenderIdResolver)
            scoped(named("senderName"), definition = SenderNameResolver)
            scoped(named("createTimelineItemPermission"), definition = CreatePermissionResolver)
            // The lambda wraps TimelineItemsQuery because that object only has an invoke operator
            // and is not a function type, so it cannot be passed directly as a definition.
            scoped { parameters -> TimelineItemsQuery(this, parameters) }
            scoped(definition = ItemSpacingDefinition)
            scoped(definition = CardSpacingDefinition)
            scoped(definition = TimelineAdapterFactory)
            scoped<LinearLayoutManager>(definition = ScrollManagerFactory)
            scoped(definition = TimelineActionsFactory)
        }
        // The timeline's local store and what the feed's view model takes besides.
        single { repository.TimelineLikeRepository() }
        single { app.dao.TimelineItemDao(get()) }
        single { app.channel2.CommentableRepository(get()) }
        single { app.repository.InvalidationTracker() }
        single { app.base.FeatureManager() }
        single { app.websocket.NavigationService() }
        single(definition = LikesRepositoryDefinition)
        single<app.repository.LiveDataProvider> { app.repository.TranslationsRepositoryImpl(get()) }
        // A post's details, and the comments with what their view model takes besides.
        viewModel(definition = TimelineViewModelInitializer)
        viewModel(definition = CommentsViewModelDefinition)
        viewModel { app.ui.callbacks.WebSocketViewModel() }
        single { cache.CommentCache() }
        single { cache.LikesCache() }
        single { likes.LikeUpdatesHolder() }
        // Resolves core.Session by delegating to the session.Session definition, so resolution
        // fails unless session.Session is registered in the graph.
        single<core.Session> { get<session.Session>() }
    }
}
