/*
 * Builds a new app.files.DownloadManager on each invocation, with no dependencies taken from the
 * scope.
 */
package app.di

import app.files.DownloadManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DownloadManagerProvider : (Scope, ParametersHolder) -> DownloadManager {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = DownloadManager()
}
