/*
 * Returns a new AppConfig per call, built without resolving anything from the Koin scope.
 */
package app.di

import app.core.AppConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppConfigProvider : (Scope, ParametersHolder) -> AppConfig {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = AppConfig()
}
