package app.storage

/** The app database's comment repository, under the name the details view model takes it by. */
typealias CommentRepository = app.data.CommentRepository
