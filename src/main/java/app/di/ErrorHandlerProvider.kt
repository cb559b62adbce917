/*
 * Creates a new ErrorHandler whenever Koin calls this definition; scope and parameters go unused.
 */
package app.di

import app.error.ErrorHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ErrorHandlerProvider : (Scope, ParametersHolder) -> ErrorHandler {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = ErrorHandler()
}
