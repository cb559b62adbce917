/*
 * Creates a new DeviceInfo per invocation, resolving nothing from the scope or parameters.
 */
package app.di

import app.core.DeviceInfo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeviceInfoProvider : (Scope, ParametersHolder) -> DeviceInfo {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = DeviceInfo()
}
