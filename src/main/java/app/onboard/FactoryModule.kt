/*
 * A Koin definition function that builds a new OnBoardingRouter each time it is invoked and
 * ignores its scope and parameters.
 */
package app.onboard

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FactoryModule : (Scope, ParametersHolder) -> OnBoardingRouter {
  override fun invoke(scope: Scope, parameters: ParametersHolder) = OnBoardingRouter()
}
