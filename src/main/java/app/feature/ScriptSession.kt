package app.feature

/** The session of the instance's scripts, which says which features are on. */
typealias ScriptSession = app.script.ScriptSession
