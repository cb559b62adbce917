/*
 * Builds FileStorage from a single dependency that Koin resolves from the scope by the
 * constructor's parameter type.
 */
package app.di

import app.files.FileStorage
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FileStorageProvider : (Scope, ParametersHolder) -> FileStorage {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = FileStorage(scope.get())
}
