package app.error

/**
 * Handles the errors of the app's calls.
 */
class ErrorHandler
