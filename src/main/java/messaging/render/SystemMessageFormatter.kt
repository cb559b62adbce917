/*
 * Turns a message's notification type into localized text, filling in the member name and new
 * name. An unknown type passes its raw type string through, and message.text is used when no
 * notification text results.
 */
package messaging.render

import android.content.res.Resources
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.io.model.NotificationType
import model.Message

class SystemMessageFormatter(private val resources: Resources) {
    fun getNotificationText(message: Message): CharSequence? {
        // This when has no else branch, so a new NotificationType subtype must get a branch here
        // before the code compiles.
        val notifText = when (val notificationType = message.notificationType) {
            is NotificationType.MemberJoin -> resources.getString(R.string.messaging_notification_member_join, message.memberName)
            is NotificationType.MemberLeave -> resources.getString(R.string.messaging_notification_member_leave, message.memberName)
            is NotificationType.NameChange -> resources.getString(R.string.messaging_notification_name_change, message.memberName, message.newName)
            is NotificationType.MemberDisabled -> resources.getString(R.string.messaging_notification_member_disabled, message.memberName)
            is NotificationType.UnknownNotificationType -> notificationType.type
            null -> null
        }
        return notifText ?: message.text // Fallback to the plain text if there is no notification text
    }
}
