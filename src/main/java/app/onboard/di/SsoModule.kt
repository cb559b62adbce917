package app.onboard.di

import com.quaranix.messenger.android.feature.onboard.sso.ReceiveSsoCallbackActivity
import com.quaranix.messenger.android.feature.onboard.sso.SsoViewModel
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
     */
    private object SsoModuleDefinition : (Module) -> Unit {
        override fun invoke(module: Module) {
            module.scope<ReceiveSsoCallbackActivity> {
                viewModel(definition = SsoViewModelFactory)
            }
        }
    }
}
