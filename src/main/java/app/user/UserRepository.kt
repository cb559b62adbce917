package app.user

/**
 * The users.
 */
class UserRepository
