package app.repository

/**
 * The message threads.
 */
class ThreadRepository
