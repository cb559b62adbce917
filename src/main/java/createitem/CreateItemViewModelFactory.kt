/*
 * Koin view model definition that builds CreateItemViewModel from lookups in the activity scope,
 * most of them resolved by type alone.
 */
package createitem

import com.quaranix.messenger.android.feature.home.timeline.createitem.CreateItemViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object CreateItemViewModelFactory: (Scope, ParametersHolder) -> CreateItemViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CreateItemViewModel {
        // The argument order must match the constructor. The getOrNull lookups yield null instead
        // of throwing when there is no definition; every get lookup throws if it can't be
        // resolved.
        return CreateItemViewModel(
            scope.get(named("senderId")),
            scope.getOrNull(named("senderName")),
            scope.get(),
            scope.get(),
            scope.get(named("ApiDispatcher")),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.getOrNull(named("timelineType"))
        )
    }
}
