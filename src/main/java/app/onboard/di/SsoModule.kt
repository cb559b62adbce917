package app.onboard.di

import com.quaranix.messenger.android.feature.onboard.sso.ReceiveSsoCallbackActivity
import com.quaranix.messenger.android.feature.onboard.sso.SsoViewModel

/**
 * Builds the module with the definitions specified by [SsoModuleDefinition].
 */
public object SsoModule {
    /**
     * Module holding all definitions of [SsoModuleDefinition].
     */
    public val ssoModule: fk.a_2 = d9.a_2.e(false, false, SsoModuleDefinition, 3)

    /**
     * Declares the [SsoViewModel] in the scope of [ReceiveSsoCallbackActivity].
     */
    private object SsoModuleDefinition : (fk.a_2) -> Unit {
        override fun invoke(module: fk.a_2) {
            val scopeQualifier = hk.c_2(ReceiveSsoCallbackActivity::class)
            androidx.appcompat.widget.v_2(scopeQualifier, module.f).apply {
                val beanOptions = ck.d_2(false, false, false, 4)
                val beanDefinition = ck.a_2<SsoViewModel>(
                    n as hk.a_2,
                    SsoViewModel::class,
                    null,
                    SsoViewModelFactory,
                    ck.c_2.Factory,
                    emptyList(),
                    beanOptions,
                    null,
                    128
                )
                com.squareup.moshi.s_2.d(o as HashSet<ck.a_2<*>>, beanDefinition)
                dj.i_2.e(beanDefinition)
            }

            module.e.add(scopeQualifier)
        }
    }
}
