package repository

/** The translated strings, under the name the news view model imports. */
typealias TranslationsRepository = app.repository.LiveDataProvider
