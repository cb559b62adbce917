/*
 * Builds a fresh ChannelListFactory each time this Koin definition runs; scope and parameters go
 * unused.
 */
package app.di

import app.channellist.ChannelListFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChannelListFactoryProvider : (Scope, ParametersHolder) -> ChannelListFactory {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = ChannelListFactory()
}
