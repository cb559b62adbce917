package app.di

import container.Scope
import parameter.ParametersHolder
import app.files.UploadQueue as Store

internal object StoreDefinition : Function2<Scope, ParametersHolder, Store> {
    /**
     * Needs no dependencies and builds a new Store each time it runs.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = Store()
}
