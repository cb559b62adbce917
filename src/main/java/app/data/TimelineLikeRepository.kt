package app.data

/**
 * The app database's timeline like repository.
 */
abstract class TimelineLikeRepository
