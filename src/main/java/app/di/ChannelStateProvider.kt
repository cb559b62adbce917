/*
 * Creates a fresh ChannelState whenever Koin invokes this definition, taking no dependencies from
 * the scope.
 */
package app.di

import app.channelstate.ChannelState
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChannelStateProvider : (Scope, ParametersHolder) -> ChannelState {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = ChannelState()
}
