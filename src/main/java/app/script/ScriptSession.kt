package app.script

/**
 * The session of the instance's scripts.
 */
class ScriptSession {
    /** Whether the instance offers voice messages; off until its scripts turn it on. */
    @Volatile
    var voiceFeatureEnabled = false

    fun isVoiceFeatureEnabled() = voiceFeatureEnabled

    /** Whether the instance's scripts run in the app: on once any of its script features is. */
    fun isEnabled() = voiceFeatureEnabled

    /** A voice message may be recorded only where the instance offers them. */
    fun isRecordingAllowed() = isVoiceFeatureEnabled()
}
