package app.ui.callbacks

import content.NewsRepository
import org.koin.dsl.module

/** The news feed: its repository, and the scope of its fragment. */
val newsModule = module {
    single { NewsRepository(get(), get(), get()) }
    scope<NewsFragment> {}
}
