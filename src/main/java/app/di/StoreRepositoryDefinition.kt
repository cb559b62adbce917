package app.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.files.MessageService as StoreRepository

internal object StoreRepositoryDefinition : Function2<Scope, ParametersHolder, StoreRepository> {
    /**
     * The two unnamed arguments are resolved by the constructor's parameter types, in its declared
     * order.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        StoreRepository(scope.get(), scope.get())
}
