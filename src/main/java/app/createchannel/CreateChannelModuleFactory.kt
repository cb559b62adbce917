/*
 * Koin factory that ignores its scope and parameters and returns a new CreateChannelModuleHolder
 * on each call.
 */
package app.createchannel

import app.holder.CreateChannelModuleHolder

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CreateChannelModuleFactory : (Scope, ParametersHolder) -> CreateChannelModuleHolder {

  override fun invoke(scope: Scope, parameters: ParametersHolder) = CreateChannelModuleHolder()
}
