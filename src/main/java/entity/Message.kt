package entity

import com.quaranix.messenger.android.io.model.NotificationType
import com.quaranix.messenger.android.io.persistence.data.SyncingState

/** A row of the message table: one chat message, or a system message when notificationType is set. */
class Message(
    @JvmField val id: String?,
    @JvmField val serverId: String?,
    @JvmField val channelId: String?,
    @JvmField val message: String?,
    @JvmField val notificationType: NotificationType?,
    @JvmField val notificationArg1: String?,
    @JvmField val notificationArg2: String?,
    @JvmField val created: Long,
    @JvmField val contact: String?,
    @JvmField val updatedId: Long,
    @JvmField val syncingState: SyncingState?,
    @JvmField val hasAttachments: Boolean?,
    @JvmField val deleted: Boolean,
) {
    /** A message written here, not yet on the server: its text, time and sender, in [sendingState]. */
    constructor(channelId: String, text: String, timestamp: Long, senderId: String, serverTimestamp: Long, sendingState: SyncingState) :
        this(java.util.UUID.randomUUID().toString(), null, channelId, text, null, null, null, timestamp, senderId, serverTimestamp, sendingState, false, false)
}
