/*
 * Returns a new ChannelRepository each time Koin calls it, without looking anything up in the
 * scope.
 */
package app.di

import app.channel.ChannelRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChannelRepositoryProvider : (Scope, ParametersHolder) -> ChannelRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = ChannelRepository()
}
