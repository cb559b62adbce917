/*
 * Builds ServiceStarter from the Koin Android context plus one further dependency resolved by its
 * parameter type from the same scope.
 */
package app.di

import app.service.ServiceStarter
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ServiceStarterProvider : (Scope, ParametersHolder) -> ServiceStarter {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = ServiceStarter(scope.androidContext(), scope.get())
}
