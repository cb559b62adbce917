package app.di

import app.channel.ChannelApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChannelHost : (Scope, ParametersHolder) -> ChannelApi {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = ChannelApi()
}
