/*
 * Koin definition that builds the scope's TimelineItemsHandler. It passes
 * CreateTimelineItemActivity in the second and fifth slots and three dependencies resolved by type
 * alone.
 */
package createitem

import com.quaranix.messenger.android.feature.home.timeline.createitem.CreateTimelineItemActivity
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import timeline.TimelineItemsHandler

object TimelineItemFactory: (Scope, ParametersHolder) -> TimelineItemsHandler {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = TimelineItemsHandler(
        scope.get(),
        scope.get<CreateTimelineItemActivity>(),
        scope.get(),
        scope.get(),
        scope.get<CreateTimelineItemActivity>(),
    )
}
