package app.theme

/**
 * Resolves the app's theme.
 */
class ThemeResolver
