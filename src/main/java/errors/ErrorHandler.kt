package errors

/** The app's error handler under the name the news and comments code imports. */
typealias ErrorHandler = app.error.ErrorHandler
