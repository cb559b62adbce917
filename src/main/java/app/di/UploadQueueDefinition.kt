package app.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.files.UploadQueue

internal object UploadQueueDefinition : Function2<Scope, ParametersHolder, UploadQueue> {
    /**
     * Needs no dependencies and builds a new UploadQueue each time it runs.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = UploadQueue()
}
