package app.di

import container.Scope
import parameter.ParametersHolder
import store.NavigationService

internal object ResourceProviderDefinition : Function2<Scope, ParametersHolder, NavigationService> {
    /**
     * Builds NavigationService with serviceStarter resolved from the scope by type.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        NavigationService(
            serviceStarter = scope.get()
        )
}
