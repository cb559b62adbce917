/*
 * Supplies the absolute path of the Android context's cache directory, read at each invocation, as
 * a String.
 */
package app.di

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CacheDirectoryProvider : (Scope, ParametersHolder) -> String {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = scope.androidContext().cacheDir.absolutePath
}
