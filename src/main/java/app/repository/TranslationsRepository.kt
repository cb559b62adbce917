package app.repository

/** The translated strings, under the name their implementation gives them. */
typealias TranslationsRepository = LiveDataProvider
