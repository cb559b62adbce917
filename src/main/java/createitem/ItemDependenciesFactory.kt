/*
 * Koin definition that builds a ProfileFragment for the CreateTimelineItemActivity scope. It
 * passes the activity twice, the named DbExecutor and DbDispatcher lookups, three dependencies
 * resolved by type, and an ImageLoader last.
 */
package createitem

import com.quaranix.messenger.android.feature.home.timeline.createitem.CreateTimelineItemActivity
import image.ImageLoader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import profile.ProfileFragment

object ItemDependenciesFactory: (Scope, ParametersHolder) -> ProfileFragment {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ProfileFragment {
        val imageLoader = scope.get<ImageLoader>()
        // This lookup and the first constructor argument ask the same scope for the same type.
        val activity = scope.get<CreateTimelineItemActivity>()
        return ProfileFragment(
            scope.get<CreateTimelineItemActivity>(),
            activity,
            scope.get(named("DbExecutor")),
            scope.get(named("DbDispatcher")),
            scope.get(),
            scope.get(),
            scope.get(),
            imageLoader,
        )
    }
}
