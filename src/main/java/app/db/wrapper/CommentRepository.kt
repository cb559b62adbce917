package app.db.wrapper

/** The app database's comment repository. */
typealias CommentRepository = app.data.CommentRepository
