package app.core

/** The app's error handler, as the new chat's view model names it. */
typealias ErrorHandler = app.error.ErrorHandler
