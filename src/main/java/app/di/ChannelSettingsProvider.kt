/*
 * Builds a new ChannelSettings per invocation; neither the scope nor the passed parameters are
 * used.
 */
package app.di

import app.settings.ChannelSettings
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChannelSettingsProvider : (Scope, ParametersHolder) -> ChannelSettings {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = ChannelSettings()
}
