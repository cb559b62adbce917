/*
 * Koin definition function that builds a new SystemMessageFormatter on each call.
 */
package app.di

import messaging.render.SystemMessageFormatter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SystemMessageFormatterProvider : (Scope, ParametersHolder) -> SystemMessageFormatter {
    /**
     * The single constructor argument is resolved by type from the scope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = SystemMessageFormatter(scope.get())
}
