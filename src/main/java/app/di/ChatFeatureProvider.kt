/*
 * Returns a new ChatFeature per invocation; the scope and Koin parameters play no part.
 */
package app.di

import app.feature.ChatFeature
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChatFeatureProvider : (Scope, ParametersHolder) -> ChatFeature {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = ChatFeature()
}
