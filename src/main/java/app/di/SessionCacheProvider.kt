/*
 * Returns a new SessionCache whenever this definition runs, with no lookups in the Koin scope.
 */
package app.di

import app.session.SessionCache
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SessionCacheProvider : (Scope, ParametersHolder) -> SessionCache {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = SessionCache()
}
