/*
 * Koin definition building a fresh ThemeResolver per call; the scope and parameters go unused.
 */
package app.di

import app.theme.ThemeResolver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ThemeResolverProvider : (Scope, ParametersHolder) -> ThemeResolver {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = ThemeResolver()
}
