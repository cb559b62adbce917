package app.translation

/** The app's translated strings by key: the [defaults], which the server's translations override (ChainedFunction kind 9). */
class TranslationsRepository(private val defaults: Map<String, String>) {
    fun defaultTranslations(): Map<String, String> = defaults
}
