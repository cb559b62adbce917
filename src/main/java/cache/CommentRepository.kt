package cache

/** The app database's comment repository, under the name the comments view model takes it by. */
typealias CommentRepository = app.data.CommentRepository
