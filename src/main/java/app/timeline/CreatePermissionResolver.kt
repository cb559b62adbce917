package app.timeline

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object CreatePermissionResolver : (Scope, DefinitionParameters) -> Boolean {

    /**
     * Missing arguments or a missing key both yield false, which denies creation.
     */
    override fun invoke(p1: Scope, p2: DefinitionParameters): Boolean =
        p1.get<TimelineFragment>().let { fragment ->
            fragment.arguments?.getBoolean("createTimelineItemPermission") ?: false
        }
}
