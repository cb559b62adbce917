/*
 * Drives a single chat's details screen from start to finish. It opens the chat and taps the
 * toolbar title to start the details screen. It then waits for the member list to fill and checks
 * that the archive button's container follows the list's load state. Last, it checks that tapping
 * archive finishes the screen and changes the channel's memberIds on the backend.
 */
package com.quaranix.messenger.android.feature.channel.details

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.feature.channel.ChannelScreenTest
import com.quaranix.messenger.android.feature.channel.details.single.ChannelSingleDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pagedlist.LoadState

/** A single chat's details, opened by its title, list its members; the archive button shows once they are listed, and leaves the channel. */
@RunWith(RobolectricTestRunner::class)
class ChannelSingleDetailsTest : ChannelScreenTest() {

    @Test
    fun membersAreListedAndArchiveFollowsTheListStateAndLeaves() {
        val chat = openChatWith("Bob")
        // The backend's record of the chat, read again at the end for its member ids.
        val channel = backend.channels[chat.channelId]!!
        chat.findViewById<View>(R.id.toolbarTitle).performClick()
        val screen = started<ChannelSingleDetailsActivity>(chat)
        val list = screen.findViewById<RecyclerView>(R.id.membersList)
        awaitMain { list.adapter!!.itemCount == 2 }
        // RecyclerView creates no child views until it is measured and laid out, so the list gets
        // an exact size first; the second child of each row holds the member's name.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val names = (0 until list.childCount).map { ((list.getChildAt(it) as LinearLayout).getChildAt(1) as TextView).text.toString() }
        assertEquals(listOf("Alice (you)", "Bob"), names)

        val archive = screen.findViewById<Button>(R.id.archive_text_button)
        // The visibility is checked on the button's parent: it is visible when the list is LOADED
        // and gone while LOADING. The test sets LOADED again so the click below reaches a shown
        // button.
        assertEquals(View.VISIBLE, (archive.parent as View).visibility)
        screen.setListState(LoadState.LOADING)
        assertEquals(View.GONE, (archive.parent as View).visibility)
        screen.setListState(LoadState.LOADED)

        archive.performClick()
        awaitMain { screen.isFinishing }
        // After archiving, u1 is expected to be gone from memberIds while u2 stays.
        assertFalse("u1" in channel["memberIds"] as List<*>)
        assertTrue("u2" in channel["memberIds"] as List<*>)
    }
}
