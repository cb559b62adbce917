package app.storage

/** The app database's timeline like repository, under the name the details view model takes it by. */
typealias TimelineLikeRepository = app.data.TimelineLikeRepository
