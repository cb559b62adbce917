package app.onboard

import app.repository.LiveDataProvider
import auth.BackendFragment
import com.quaranix.messenger.android.feature.onboard.OnBoardingActivity
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The onboarding screens' definitions and scopes; the loading dialog lives in the activity's scope.
 */
val onBoardingModule = module {
    factory(definition = FactoryModule)
    single<LiveDataProvider>(definition = SingleModule)
    viewModel(definition = ViewModelModule)
    scope<OnBoardingActivity> {
        scoped(definition = LoadingDialogModule)
    }
    scope<InitialFragment> {}
    scope<LoginFragment> {}
    scope<ChangePasswordFragment> {}
    scope<BackendFragment> {}
}
