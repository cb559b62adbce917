/*
 * Builds a new EventBus per invocation, without any lookups in the Koin scope.
 */
package app.di

import app.events.EventBus
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EventBusProvider : (Scope, ParametersHolder) -> EventBus {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = EventBus()
}
