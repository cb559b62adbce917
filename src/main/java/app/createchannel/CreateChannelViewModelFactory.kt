/*
 * Koin factory for CreateChannelViewModel. It takes the scheduler named MainScheduler, the error
 * handler, the channels repository and the shared-preferences storage from the scope, and ignores
 * the passed parameters.
 */
package app.createchannel

import app.core.ErrorHandler
import app.channel2.ChannelsRepository
import app.chat.message.SharedPrefsStorage

import io.reactivex.Scheduler

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object CreateChannelViewModelFactory : (Scope, ParametersHolder) -> CreateChannelViewModel {

  override fun invoke(scope: Scope, parameters: ParametersHolder): CreateChannelViewModel {
    // Without this qualifier, Koin would look for an unqualified Scheduler definition instead.
    val mainScheduler: Scheduler = scope.get(qualifier = named("MainScheduler"))
    val errorHandler: ErrorHandler = scope.get()
    val repo: ChannelsRepository = scope.get()
    val sharedPrefsStorage: SharedPrefsStorage = scope.get()

    return CreateChannelViewModel(mainScheduler, errorHandler, repo, sharedPrefsStorage)
  }
}
