/*
 * Builds AppForegroundHandler from seven scope lookups: the second is the dependency qualified
 * MainScheduler, the others resolve by type in constructor order.
 */
package app.di

import app.core.AppForegroundHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object AppForegroundHandlerProvider : (Scope, ParametersHolder) -> AppForegroundHandler {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = AppForegroundHandler(scope.get(), scope.get(named("MainScheduler")), scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
}
