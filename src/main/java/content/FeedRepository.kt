package content

/** The feed's repository, under the name the comments view model takes it by. */
typealias FeedRepository = data.FeedRepository
