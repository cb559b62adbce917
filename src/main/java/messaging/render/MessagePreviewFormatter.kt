/*
 * Builds the one-line preview of a message. A deleted message gets a fixed text chosen by whether
 * the current user sent it. A message with an attachment gets a sender prefix and an inline
 * paperclip icon. Any other message uses the text from SystemMessageFormatter, with the sender
 * prefix added only for plain messages.
 */
package messaging.render

import android.app.Application
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import androidx.core.content.ContextCompat
import com.quaranix.cariweb.engage.android.R
import model.Contact
import model.Message
import ui.dp
import app.core.UserIdentityHelper

class MessagePreviewFormatter(private val baseRenderer: SystemMessageFormatter,
                              private val application: Application,
                              private val contactUtils: UserIdentityHelper) {
    fun formatPreview(message: Message, sender: Contact?): CharSequence? {
        if (message.isDeleted) {
            return application.getString(when (contactUtils.isCurrentUserId(message.senderId)) {
                true -> R.string.messaging_outgoing_deleted_message
                false -> R.string.messaging_incoming_deleted_message
            })
        }

        // The current user is shown as "You" plus the separator. Any other sender gets a prefix
        // only when the display name is non-blank; otherwise the prefix is empty.
        val senderName = if (contactUtils.isCurrentUserId(message.senderId))
            application.getString(R.string.shared_you) + application.getString(R.string.colon_with_space)
        else if (sender != null)
            sender.displayName?.let { name ->
                if (name.isNotBlank()) name +
                    application.getString(R.string.colon_with_space)
                else "" } ?: ""
        else
            ""

        return if (message.hasAttachment == true) {
            val colorDrawable = ContextCompat.getDrawable(application, R.drawable.paperclip)
            val messageText = if (message.text.isNullOrBlank()) application.getString(R.string.shared_attachment) else message.text

            val fullMsg = "$senderName:paperclip: $messageText"
            // The 11-character placeholder ":paperclip:" is located and covered by an ImageSpan,
            // so the icon is drawn in its place at 12dp square.
            val paperclip = fullMsg.indexOf(":paperclip:")
            SpannableStringBuilder(fullMsg).apply {
                colorDrawable?.let {
                    it.setBounds(0, 0, application.dp(12), application.dp(12))
                    val imageSpan = ImageSpan(it, ImageSpan.ALIGN_BASELINE)

                    setSpan(imageSpan, paperclip, paperclip + 11,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }

            }
        }
        else {
            val messageString = baseRenderer.getNotificationText(message)
            // Notification messages are shown without the sender prefix.
            when (message.notificationType) {
                null -> "$senderName$messageString"
                else -> messageString
            }
        }
    }

}
