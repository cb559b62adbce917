/*
 * Creates a new ApiConfig on each invocation; the scope and Koin parameters are ignored.
 */
package app.di

import app.api.ApiConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ApiConfigProvider : (Scope, ParametersHolder) -> ApiConfig {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = ApiConfig()
}
