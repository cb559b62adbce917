/*
 * Koin definition that builds the scope's TimelinePreviewAdapter from one dependency resolved by
 * type, the CreateTimelineItemActivity in two argument slots, and true last.
 */
package createitem

import com.quaranix.messenger.android.feature.home.timeline.createitem.CreateTimelineItemActivity
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.timeline.details.TimelinePreviewAdapter

object ComposerDependencyFactory: (Scope, ParametersHolder) -> TimelinePreviewAdapter {
    /**
     * The scoped registration caches the result, so each activity scope gets one adapter.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = TimelinePreviewAdapter(
        scope.get(),
        scope.get<CreateTimelineItemActivity>(),
        scope.get<CreateTimelineItemActivity>(),
        true,
    )
}
