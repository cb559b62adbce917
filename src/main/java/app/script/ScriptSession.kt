package app.script

/**
 * The session of the instance's scripts.
 */
class ScriptSession
