package app.script

import com.quaranix.messenger.android.io.model.receive.ScriptMessage
import com.squareup.moshi.JsonAdapter

/** Handles the messages of the instance's scripts, read with [adapter], in [session]. */
class ScriptMessageHandler(val adapter: JsonAdapter<ScriptMessage>, val session: ScriptSession)
