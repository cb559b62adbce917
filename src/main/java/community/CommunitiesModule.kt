package community

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The communities screens' view models. */
val communitiesModule = module {
    viewModel { CommunityDetailsViewModel(get(), get(), get()) }
}
