/*
 * Builds FileUploader from three scope lookups: the middle one is the dependency qualified
 * MainScheduler, and the outer two resolve by parameter type.
 */
package app.di

import app.files.FileUploader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object FileUploaderProvider : (Scope, ParametersHolder) -> FileUploader {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = FileUploader(scope.get(), scope.get(named("MainScheduler")), scope.get())
}
