/*
 * Creates a new EventBus.Listener on every call; its constructor receives nothing from the scope
 * or parameters.
 */
package app.di

import app.events.EventBus
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EventListenerProvider : (Scope, ParametersHolder) -> EventBus.Listener {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = EventBus.Listener()
}
