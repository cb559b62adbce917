package model

import com.quaranix.messenger.android.io.model.NotificationType

/**
 * A chat message as shown: its text, or for a system message its type and the names it tells of.
 */
class Message(val text: String?, val notificationType: NotificationType?, val memberName: String?, val newName: String?) {
    companion object {
        /** Stands in where a channel has no message yet. */
        @JvmField val EMPTY = Message(null, null, null, null)
    }
}
