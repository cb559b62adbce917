/*
 * Builds an SsoViewModel by resolving each of its seven dependencies from the Koin scope it is
 * invoked with, and it ignores the passed parameters. SsoModule registers it as the view model
 * definition inside the scope of ReceiveSsoCallbackActivity.
 */
package app.onboard.di

import app.chat.message.SharedPrefsStorage
import app.data.ConfigStore
import app.data.ModelSyncer
import app.data.SessionStore
import app.error.ErrorHandler
import com.quaranix.messenger.android.feature.onboard.sso.SsoViewModel
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.api.OnboardApiInterface
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates [SsoViewModel] instances with their dependencies resolved from the given scope.
 */
object SsoViewModelFactory : (Scope, ParametersHolder) -> SsoViewModel {
    /**
     * Each lookup passes no qualifier and no parameters, so it takes the unqualified definition
     * for that type visible from this scope. Koin throws if no such definition exists.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): SsoViewModel = com.quaranix.messenger.android.feature.onboard.sso.SsoViewModel(
        sharedPrefsStorage = scope.get(SharedPrefsStorage::class, null, null),
        onboardApiInterface = scope.get(OnboardApiInterface::class, null, null),
        errorHandler = scope.get(ErrorHandler::class, null, null),
        sessionStore = scope.get(SessionStore::class, null, null),
        coyoApiInterface = scope.get(CoyoApiInterface::class, null, null),
        configStore = scope.get(ConfigStore::class, null, null),
        modelSyncer = scope.get(ModelSyncer::class, null, null)
    )
}
