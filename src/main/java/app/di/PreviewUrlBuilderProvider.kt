/*
 * Builds PreviewUrlBuilder from two dependencies that Koin resolves by type, in the constructor's
 * declared parameter order.
 */
package app.di

import app.core.PreviewUrlBuilder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PreviewUrlBuilderProvider : (Scope, ParametersHolder) -> PreviewUrlBuilder {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = PreviewUrlBuilder(scope.get(), scope.get())
}
