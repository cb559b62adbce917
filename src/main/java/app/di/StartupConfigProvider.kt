package app.di

import app.core.StartupConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates a new StartupConfig each time Koin invokes this definition, resolving nothing from the
 * scope.
 */
internal object StartupConfigProvider : (Scope, ParametersHolder) -> StartupConfig {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = StartupConfig()
}
