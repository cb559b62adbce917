/*
 * Koin factory that builds a MessageService from two positional constructor arguments, each
 * resolved from the scope by its parameter type.
 */
package app.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.files.MessageService

internal object MessageServiceDefinition : Function2<Scope, ParametersHolder, MessageService> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        MessageService(scope.get(), scope.get())
}
