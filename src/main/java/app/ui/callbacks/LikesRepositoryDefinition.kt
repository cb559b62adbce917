/*
 * Assembles a LikesRepository from the Koin scope. The API dispatcher, the memory and disk
 * databases, the API interface, the likes cache and the error handler are required, while the
 * LikeEntity is optional.
 */
package app.ui.callbacks

import cache.LikesCache
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import entity.LikeEntity
import errors.ErrorHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import repository.LikesRepository
import kotlin.coroutines.CoroutineContext

// Scoped Koin definition of the likes repository
object LikesRepositoryDefinition : (Scope, ParametersHolder) -> LikesRepository {
  override fun invoke(scope: Scope, parameters: ParametersHolder): LikesRepository {
    val apiDispatcher = scope.get<CoroutineContext>(named("ApiDispatcher"))
    val memoryDatabase = scope.get<CoyoMemoryDatabase>()
    val database = scope.get<CoyoDatabase>()
    val errorHandler = scope.get<ErrorHandler>()
    // getOrNull yields null when no LikeEntity is bound in this scope, so the repository is built
    // without one instead of failing. Every other get here throws on a missing binding.
    val likeEntity = scope.getOrNull<LikeEntity>()
    val api = scope.get<CoyoApiInterface>()
    val likesCache = scope.get<LikesCache>()
    // The locals are fetched in a different order than the constructor takes them; this call alone
    // fixes the positional order.
    return LikesRepository(apiDispatcher, likeEntity, memoryDatabase, database, api, likesCache, errorHandler)
  }
}
