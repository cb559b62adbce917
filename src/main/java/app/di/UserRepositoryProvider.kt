/*
 * Koin definition building a fresh UserRepository per call; its scope and parameters go unused.
 */
package app.di

import app.user.UserRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UserRepositoryProvider : (Scope, ParametersHolder) -> UserRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = UserRepository()
}
