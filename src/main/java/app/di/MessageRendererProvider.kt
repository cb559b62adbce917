/*
 * Creates a new MessageRenderer per call; neither the scope nor Koin's parameters are consulted.
 */
package app.di

import app.message.MessageRenderer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MessageRendererProvider : (Scope, ParametersHolder) -> MessageRenderer {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = MessageRenderer()
}
