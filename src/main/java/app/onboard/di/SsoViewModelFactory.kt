package app.onboard.di

import app.chat.message.SharedPrefsStorage
import app.data.ConfigStore
import app.data.ModelSyncer
import app.data.SessionStore
import app.error.ErrorHandler
import com.quaranix.messenger.android.feature.onboard.sso.SsoViewModel
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.api.OnboardApiInterface

/**
 * Creates [SsoViewModel] instances with their dependencies resolved from the given scope.
 */
object SsoViewModelFactory : (jk.b_2, gk.a_2) -> SsoViewModel {
    override fun invoke(
        scope: jk.b_2,
        parametersHolder: gk.a_2
    ): SsoViewModel = com.quaranix.messenger.android.feature.onboard.sso.SsoViewModel(
        sharedPrefsStorage = scope.c(SharedPrefsStorage::class, null, null),
        onboardApiInterface = scope.c(OnboardApiInterface::class, null, null),
        errorHandler = scope.c(ErrorHandler::class, null, null),
        sessionStore = scope.c(SessionStore::class, null, null),
        coyoApiInterface = scope.c(CoyoApiInterface::class, null, null),
        configStore = scope.c(ConfigStore::class, null, null),
        modelSyncer = scope.c(ModelSyncer::class, null, null)
    )
}
