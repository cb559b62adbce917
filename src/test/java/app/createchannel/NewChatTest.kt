/*
 * Drives the new-chat contact list against the test backend. Tapping an ordinary contact must
 * create one SINGLE channel and start the single-channel screen with that channel's id. Tapping a
 * contact flagged external must show the refusal text and create nothing. Both tests poll with
 * waitFor, because creating the channel and starting the screen finish asynchronously.
 */
package app.createchannel

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.contactlist.NewChatScreen
import backend.BackendTest
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.feature.channel.ChannelActivity
import com.quaranix.messenger.android.feature.channel.SingleChannelActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A new chat with one contact, created on the stand-in and opened; an external contact is refused. */
@RunWith(RobolectricTestRunner::class)
class NewChatTest : BackendTest() {

    @Test
    fun tappingAContactCreatesTheSingleChannelAndOpensIt() {
        // The Boolean marks a contact as external, as the second test's true shows; false keeps
        // this contact ordinary.
        val screen = NewChatScreen(backend, mapOf("Carla Diaz" to false))
        screen.row("Carla Diaz").performClick()

        // The block stays null until an activity has started, so waitFor keeps polling; the
        // assertions then run on the started intent.
        screen.waitFor { shadowOf(screen.activity).nextStartedActivity?.also { opened ->
            val channel = backend.channels.values.single()
            assertEquals("SINGLE", channel["type"])
            // Members are compared as sets, so the order the backend stores them in does not
            // matter.
            assertEquals(setOf("u1", "c0"), (channel["memberIds"] as List<*>).toSet())
            assertEquals(SingleChannelActivity::class.java.name, opened.component!!.className)
            assertEquals(channel["id"], opened.getStringExtra(ChannelActivity.EXTRA_CHANNEL_ID))
        } != null }
    }

    @Test
    fun anExternalContactIsRefusedWithItsMessage() {
        val screen = NewChatScreen(backend, mapOf("Eve External" to true))
        // The external badge must already be visible before any tap.
        assertEquals(View.VISIBLE, screen.row("Eve External").findViewById<View>(R.id.externalWorkspaceMember).visibility)
        screen.row("Eve External").performClick()

        screen.waitFor { texts(screen.activity.window.decorView).contains("External users can't be added to a chat.") }
        // This is checked only after the message appears, so the refused tap has had time to reach
        // the backend.
        assertTrue(backend.channels.isEmpty())
    }

    /**
     * Collects the text of every TextView under the view, depth first, so the message is found
     * anywhere in the activity's view tree.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
