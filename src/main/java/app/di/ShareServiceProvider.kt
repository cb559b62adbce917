/*
 * Builds a new ShareService per call; the scope and parameters go unused.
 */
package app.di

import app.files.ShareService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ShareServiceProvider : (Scope, ParametersHolder) -> ShareService {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = ShareService()
}
