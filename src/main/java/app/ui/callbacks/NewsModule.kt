package app.ui.callbacks

import content.NewsRepository
import org.koin.dsl.module

/** The news feed: its repository, and the scopes of its fragment and of an article's. */
val newsModule = module {
    single { NewsRepository(get(), get(), get()) }
    scope<NewsFragment> {}
    scope<ArticleFragment> {}
}
