/*
 * Koin factory that hands out the process-wide WebView CookieManager singleton instead of creating
 * a new instance.
 */
package app.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object CookieManagerDefinition : Function2<Scope, ParametersHolder, android.webkit.CookieManager> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        android.webkit.CookieManager.getInstance()
}
