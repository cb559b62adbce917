package cache

/** The app database's timeline like repository, under the name the comments view model takes it by. */
typealias TimelineLikeRepository = app.data.TimelineLikeRepository
