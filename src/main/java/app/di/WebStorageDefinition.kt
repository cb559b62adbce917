/*
 * Koin factory that hands out the process-wide WebView WebStorage singleton instead of creating a
 * new instance.
 */
package app.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object WebStorageDefinition : Function2<Scope, ParametersHolder, android.webkit.WebStorage> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        android.webkit.WebStorage.getInstance()
}
