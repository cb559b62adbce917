/*
 * These tests check the channel-list preview text built by the MessagePreviewFormatter bound in
 * the running Koin context. The formatter is created lazily after "u1" is stored as the signed-in
 * user, so a message whose senderId is "u1" counts as the user's own. `text` builds a Message
 * whose third and fourth arguments are always "Carol" and "Plans". The assertions show system
 * previews use these as the actor and the new chat name.
 */
package messaging.render

import android.preference.PreferenceManager
import android.text.Spanned
import android.text.style.ImageSpan
import app.chat.message.SharedPrefsStorage
import com.quaranix.messenger.android.io.model.NotificationType
import model.Contact
import model.Message
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The channel list's preview of a last message, from the app's bound formatter, signed in as u1. */
@RunWith(RobolectricTestRunner::class)
class MessagePreviewTest {

    /**
     * The user id is committed before the formatter is fetched. Because the property is lazy, both
     * happen on first use inside the test, once Robolectric's application exists.
     */
    private val formatter by lazy {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString(SharedPrefsStorage.USER_ID, "u1").commit()
        GlobalContext.get().get<MessagePreviewFormatter>()
    }
    private val bob = Contact(id = "u2", created = 0L, displayName = "Bob", typeName = "user")

    private fun text(text: String?, sender: String, type: NotificationType? = null, attachment: Boolean? = null, deleted: Boolean = false) =
        Message(text, type, "Carol", "Plans", senderId = sender, hasAttachment = attachment, isDeleted = deleted)

    @Test
    fun ownOthersDeletedAttachmentAndSystemMessages() {
        // Own messages get "You: ". Others get the contact's name when one is passed, and no
        // prefix when the contact is null.
        assertEquals("You: hi", formatter.formatPreview(text("hi", "u1"), null).toString())
        assertEquals("Bob: hello", formatter.formatPreview(text("hello", "u2"), bob).toString())
        assertEquals("hello", formatter.formatPreview(text("hello", "u2"), null).toString())
        // The deleted wording depends on whether the sender is the user, not on the contact.
        assertEquals("You deleted this message", formatter.formatPreview(text("hi", "u1", deleted = true), null).toString())
        assertEquals("This message was deleted", formatter.formatPreview(text("hello", "u2", deleted = true), bob).toString())

        // A blank text with an attachment flag becomes an attachment preview, and the result is
        // Spanned because it carries an icon span.
        val attachment = formatter.formatPreview(text(" ", "u2", attachment = true), bob) as Spanned
        assertEquals("Bob: :paperclip: Attachment", attachment.toString())
        // "Bob: " is 5 characters, so the single ImageSpan starts right after the sender prefix,
        // over ":paperclip:".
        assertEquals(5, attachment.getSpanStart(attachment.getSpans(0, attachment.length, ImageSpan::class.java).single()))

        assertEquals("Carol joined the chat", formatter.formatPreview(text(null, "u2", NotificationType.MemberJoin), bob).toString())
        assertEquals("Carol renamed the chat to Plans", formatter.formatPreview(text(null, "u2", NotificationType.NameChange), bob).toString())
        // An unknown notification type is shown as its raw type name.
        assertEquals("ARCHIVED", formatter.formatPreview(text(null, "u2", NotificationType.UnknownNotificationType("ARCHIVED")), bob).toString())
    }
}
