package t6

/** Handles the errors of the app's calls. */
typealias ErrorHandler = app.error.ErrorHandler
