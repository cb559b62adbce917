package app.data

/**
 * The app database's comment repository.
 */
abstract class CommentRepository
