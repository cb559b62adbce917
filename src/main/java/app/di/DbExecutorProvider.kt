/*
 * Turns the Executor registered under the "DbExecutor" qualifier into a coroutine dispatcher for
 * Koin definitions.
 */
package app.di

import kotlinx.coroutines.asCoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import java.util.concurrent.Executor

internal val dbExecutorProvider = { scope: Scope, _: ParametersHolder -> scope.get<Executor>(named("DbExecutor")).asCoroutineDispatcher() }
