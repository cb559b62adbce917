/*
 * Drives the channel screen through the base class's helpers and checks what reaches the test
 * backend. One test sends two messages, waiting for each to arrive on the server before the next,
 * then checks the order shown, the emptied composer and the saved draft. The other taps the mute
 * menu item twice and checks the server's mutedBy list together with the item's title after each
 * tap.
 */
package app.channel2

import android.widget.EditText
import app.chat.message.SharedPrefsStorage
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.feature.channel.ChannelActivity
import com.quaranix.messenger.android.feature.channel.ChannelScreenTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The channel screen's calls to the server: a message posted by the send button, mute and unmute from the menu. */
@RunWith(RobolectricTestRunner::class)
class ChannelCallsTest : ChannelScreenTest() {

    @Test
    fun twoSentMessagesAreOnTheServerAndTheComposerAndDraftEmpty() {
        val screen = openChatWith("Bob")
        // Reads the texts posted to this channel on the backend, or an empty list when the channel
        // has none yet.
        val posted = { backend.messages[screen.channelId].orEmpty().map { it["text"] } }

        send(screen, "Hello")
        // Waiting here before the second send keeps the order on the server fixed for the next
        // check.
        awaitMain { posted() == listOf("Hello") }
        send(screen, "How are you?")
        awaitMain { posted() == listOf("Hello", "How are you?") }

        // The screen shows the newest message first, the reverse of the order on the server.
        assertEquals(listOf("How are you?", "Hello"), shownTexts(screen, 2))
        assertEquals("", screen.findViewById<EditText>(R.id.messageInput).text.toString())
        // The "x" default makes a missing draft key fail the check below rather than pass as
        // empty.
        val draft = koin.get<SharedPrefsStorage>().prefs.getString("draft_${screen.channelId}", "x")
        awaitMain { draft.get() == "" }
    }

    @Test
    fun theMenuMutesAndUnmutesTheChannelForTheUser() {
        val screen = openChatWith("Bob")
        // The !! fails the test if the channel is not on the backend.
        val mutedBy = { backend.channels[screen.channelId]!!["mutedBy"] }
        assertEquals("Mute", menuItem(screen, R.id.channel_mute).title)

        tapMenu(screen, R.id.channel_mute)
        // The same item toggles. After the first tap the current user u1 is the only muting user,
        // and the title offers the opposite action.
        awaitMain { mutedBy() == listOf("u1") && menuItem(screen, R.id.channel_mute).title == "Unmute" }

        tapMenu(screen, R.id.channel_mute)
        awaitMain { mutedBy() == emptyList<String>() && menuItem(screen, R.id.channel_mute).title == "Mute" }
    }

    /**
     * Fills the composer, then taps send, in the order a user would.
     */
    private fun send(screen: ChannelActivity, text: String) {
        screen.findViewById<EditText>(R.id.messageInput).setText(text)
        screen.findViewById<android.view.View>(R.id.sendButton).performClick()
    }
}
