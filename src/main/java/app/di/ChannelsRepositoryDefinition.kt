/*
 * Koin factory that assembles a ChannelsRepository from six collaborators, storage, API interface,
 * the message and channel DAO wrappers, preview manager and error handler, all resolved by type.
 */
package app.di

import app.channel2.ChannelsRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object ChannelsRepositoryDefinition : Function2<Scope, ParametersHolder, ChannelsRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChannelsRepository {
        // Named arguments let the constructor's parameter order change without silently swapping
        // same-typed dependencies.
        return ChannelsRepository(
            sharedPrefsStorage = scope.get(),
            coyoApiInterface = scope.get(),
            messageDaoWrapper = scope.get(),
            channelDaoWrapper = scope.get(),
            previewManager = scope.get(),
            errorHandler = scope.get()
        )
    }

}
