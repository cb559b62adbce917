/*
 * Returns a fresh MessageCache whenever Koin invokes this definition, taking nothing from the
 * scope.
 */
package app.di

import app.message.MessageCache
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MessageCacheProvider : (Scope, ParametersHolder) -> MessageCache {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = MessageCache()
}
