package app.di

import container.Scope
import coroutine.toDispatcher
import parameter.ParametersHolder
import qualifier.named
import java.util.concurrent.Executor

internal object SyncerExecutorDefinition : Function2<Scope, ParametersHolder, Any> {
    /**
     * Work launched on the returned dispatcher runs on the executor registered as SyncerExecutor.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any =
        toDispatcher(scope.get<Executor>(qualifier = named("SyncerExecutor")))
}
