/*
 * Koin definition that reads the createTimelineItemPermission boolean from the scoped
 * TimelineFragment's arguments. It yields false when the arguments or the key are absent.
 */
package app.timeline

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CreatePermissionResolver : (Scope, ParametersHolder) -> Boolean {

    override fun invoke(scope: Scope, parameters: ParametersHolder): Boolean =
        scope.get<TimelineFragment>().let { fragment ->
            fragment.arguments?.getBoolean("createTimelineItemPermission") ?: false
        }
}
