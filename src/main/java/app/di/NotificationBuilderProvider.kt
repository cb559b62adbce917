/*
 * Creates a new NotificationBuilder every time this Koin definition runs, using neither scope
 * lookups nor parameters.
 */
package app.di

import app.channel3.NotificationBuilder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NotificationBuilderProvider : (Scope, ParametersHolder) -> NotificationBuilder {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = NotificationBuilder()
}
