package app.di

import app.sync.SyncManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a new SyncManager on every invocation, without scope lookups or parameters.
 */
internal object SyncManagerProvider : (Scope, ParametersHolder) -> SyncManager {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = SyncManager()
}
