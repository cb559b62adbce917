/*
 * Koin definition function building a new UserIdentityHelper on each call.
 */
package app.di

import app.core.UserIdentityHelper
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UserIdentityHelperProvider : (Scope, ParametersHolder) -> UserIdentityHelper {
    /**
     * Passes the Android context bound at Koin start and one dependency resolved by type.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = UserIdentityHelper(scope.androidContext(), scope.get())
}
