package app.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.files.UploadQueue as Store

internal object StoreDefinition : Function2<Scope, ParametersHolder, Store> {
    /**
     * Needs no dependencies and builds a new Store each time it runs.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = Store()
}
