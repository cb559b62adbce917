/*
 * Koin factory that builds a ChannelApiService, pulling the API interface, error handler and four
 * DAOs from the scope by type and the dispatcher by the "ApiDispatcher" qualifier.
 */
package app.di

import app.channel2.ChannelApiService
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import qualifier.named

internal object ApiServiceDefinition : Function2<Scope, ParametersHolder, ChannelApiService> {
    /**
     * Each unqualified get resolves by the named parameter's declared type, so a missing binding
     * for any of them fails when this runs.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        ChannelApiService(
            coyoApiInterface = scope.get(),
            errorHandler = scope.get(),
            attachmentDao = scope.get(),
            uploadDao = scope.get(),
            fileDao = scope.get(),
            thumbnailDao = scope.get(),
            dispatcher = scope.get(named("ApiDispatcher"))
        )
}
