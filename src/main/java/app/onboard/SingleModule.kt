/*
 * A Koin definition function that creates a TranslationsRepositoryImpl bound to the Application
 * resolved from the given scope, ignoring its parameters.
 */
package app.onboard

import app.qualevik.resolveApplication
import app.repository.TranslationsRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SingleModule : (Scope, ParametersHolder) -> TranslationsRepositoryImpl {
  override fun invoke(scope: Scope, parameters: ParametersHolder) = TranslationsRepositoryImpl(
    application = scope.resolveApplication()
  )
}
