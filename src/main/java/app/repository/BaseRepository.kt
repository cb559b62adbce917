package app.repository

import app.error.ErrorHandler

/** A repository whose failed calls go to the app's error handler. */
open class BaseRepository(protected val errorHandler: ErrorHandler)
