/*
 * Returns a new PreviewManager per invocation, with no dependencies resolved from the Koin scope.
 */
package app.di

import app.files.PreviewManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PreviewManagerProvider : (Scope, ParametersHolder) -> PreviewManager {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = PreviewManager()
}
