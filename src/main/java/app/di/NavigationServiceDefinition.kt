/*
 * Koin factory that creates a NavigationService whose only dependency, the service starter, is
 * resolved from the scope by type.
 */
package app.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import store.NavigationService

internal object NavigationServiceDefinition : Function2<Scope, ParametersHolder, NavigationService> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        NavigationService(
            serviceStarter = scope.get()
        )
}
