/*
 * A Koin definition that constructs OnBoardingViewModel and takes every dependency from the scope
 * by type. The exceptions are the UI scheduler and the database dispatcher, which are looked up by
 * the qualifiers MainScheduler and DbDispatcher. Any dependency without a matching definition
 * makes scope.get throw while the view model is being built.
 */
package app.onboard

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object ViewModelModule : (Scope, ParametersHolder) -> OnBoardingViewModel {
  override fun invoke(scope: Scope, parameters: ParametersHolder) = OnBoardingViewModel(
    prefs = scope.get(),
    channelRepository = scope.get(),
    contactsInteractor = scope.get(),
    apiService = scope.get(),
    uiScheduler = scope.get(named("MainScheduler")),
    webStorage = scope.get(),
    modelRepository = scope.get(),
    errorHandler = scope.get(),
    coyoMemoryDatabase = scope.get(),
    coyoApplicationDatabase = scope.get(),
    dbDispatcher = scope.get(named("DbDispatcher")),
    modelSyncer = scope.get(),
    tracker = scope.get(),
    modelCache = scope.get(),
    scriptSession = scope.get(),
    liveDataProvider = scope.get(),
    networkMonitor = scope.get()
  )
}
