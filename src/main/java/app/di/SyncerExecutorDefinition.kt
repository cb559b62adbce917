/*
 * Koin factory that looks up the Executor registered under the "SyncerExecutor" qualifier and
 * wraps it as a coroutine dispatcher, so coroutines given this context run on that executor's
 * threads.
 */
package app.di

import org.koin.core.scope.Scope
import kotlinx.coroutines.asCoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import qualifier.named
import java.util.concurrent.Executor
import kotlin.coroutines.CoroutineContext

internal object SyncerExecutorDefinition : Function2<Scope, ParametersHolder, CoroutineContext> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CoroutineContext =
        scope.get<Executor>(qualifier = named("SyncerExecutor")).asCoroutineDispatcher()
}
