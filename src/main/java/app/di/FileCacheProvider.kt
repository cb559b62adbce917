/*
 * Returns a new FileCache per invocation, built without resolving anything from the scope.
 */
package app.di

import app.files.FileCache
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FileCacheProvider : (Scope, ParametersHolder) -> FileCache {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = FileCache()
}
