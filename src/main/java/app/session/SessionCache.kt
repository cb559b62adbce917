package app.session

/**
 * The session held in memory.
 */
class SessionCache
