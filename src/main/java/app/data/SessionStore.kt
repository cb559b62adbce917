package app.data

/**
 * The user's session with the instance.
 */
class SessionStore
