/*
 * Creates a new ChannelApi on every invocation, with no dependencies taken from the scope.
 */
package app.di

import app.channel.ChannelApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChannelApiProvider : (Scope, ParametersHolder) -> ChannelApi {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = ChannelApi()
}
