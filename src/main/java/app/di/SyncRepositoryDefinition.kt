/*
 * Koin factory that builds a SyncRepository from the API interface, error handler, a LiveData
 * provider and eight DAOs for uploads, files, images, videos, thumbnails, contacts, documents and
 * polls. The dispatcher comes from the "ApiDispatcher" qualifier, the same one ChannelApiService
 * gets.
 */
package app.di

import app.widget.flow.SyncRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import qualifier.named

internal object SyncRepositoryDefinition : Function2<Scope, ParametersHolder, SyncRepository> {
    /**
     * Named arguments keep the many same-shaped DAO parameters from being swapped if the
     * constructor order changes.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        SyncRepository(
            coyoApiInterface = scope.get(),
            errorHandler = scope.get(),
            uploadDao = scope.get(),
            fileDao = scope.get(),
            imageDao = scope.get(),
            videoDao = scope.get(),
            thumbnailDao = scope.get(),
            dispatcher = scope.get(named("ApiDispatcher")),
            contactDao = scope.get(),
            liveDataProvider = scope.get(),
            documentDao = scope.get(),
            pollDao = scope.get()
        )
}
