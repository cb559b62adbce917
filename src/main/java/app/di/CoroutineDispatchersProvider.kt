/*
 * Builds a new CoroutineDispatchers each time Koin invokes this definition, ignoring both the
 * scope and the parameters.
 */
package app.di

import app.core.CoroutineDispatchers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CoroutineDispatchersProvider : (Scope, ParametersHolder) -> CoroutineDispatchers {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = CoroutineDispatchers()
}
