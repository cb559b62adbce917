package app.onboard.di

import app.chat.message.SharedPrefsStorage
import app.data.ModelSyncer
import com.quaranix.messenger.android.feature.onboard.sso.ReceiveSsoCallbackActivity
import com.quaranix.messenger.android.feature.onboard.sso.SsoViewModel
import com.quaranix.messenger.android.feature.onboard.weblogin.SelfDestructViewModel
import com.quaranix.messenger.android.feature.onboard.weblogin.WebLoginPresenter
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Builds the module with the definitions specified by [SsoModuleDefinition].
 */
public object SsoModule {
    /**
     * Module holding all definitions of [SsoModuleDefinition].
     */
    public val ssoModule: Module = module(false, false, SsoModuleDefinition)

    /**
     * Declares the [SsoViewModel] in the scope of [ReceiveSsoCallbackActivity].
     * Beside it, the login's success steps ([SelfDestructViewModel]) with the app's sync and push registration.
     */
    private object SsoModuleDefinition : (Module) -> Unit {
        override fun invoke(module: Module) {
            module.scope<ReceiveSsoCallbackActivity> {
                viewModel(definition = SsoViewModelFactory)
                viewModel { SelfDestructViewModel(get<SharedPrefsStorage>(), get<ModelSyncer>(), WebLoginPresenter(get(), get(), get())) }
            }
        }
    }
}
