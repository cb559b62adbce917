package model

import com.quaranix.messenger.android.io.model.NotificationType

/**
 * A chat message as shown: its text, or for a system message its type and the names it tells of;
 * its sender, whether it has attachments and whether it was deleted.
 */
class Message(val text: String?, val notificationType: NotificationType?, val memberName: String?, val newName: String?,
              val senderId: String? = null, val hasAttachment: Boolean? = null, val isDeleted: Boolean = false) {
    companion object {
        /** Stands in where a channel has no message yet. */
        @JvmField val EMPTY = Message(null, null, null, null)
    }
}
