/*
 * Koin definition building a fresh ThreadRepository per call, without resolving anything from the
 * scope.
 */
package app.di

import app.repository.ThreadRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ThreadRepositoryProvider : (Scope, ParametersHolder) -> ThreadRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = ThreadRepository()
}
