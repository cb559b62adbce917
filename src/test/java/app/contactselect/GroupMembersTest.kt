/*
 * Tests the group member picker on CreateGroupChannelActivity with two contacts, c0 and c1, on the
 * test backend. Tapping rows adds chips and shows the next button. Next creates a GROUP channel on
 * the backend and opens GroupChannelActivity for it. Removing each member, once by its chip and
 * once by its row, hides the button and shows the empty text. chipList lays out the chip list
 * before it is read.
 */
package app.contactselect

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.contactlist.NewChatScreen
import backend.BackendTest
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.feature.channel.ChannelActivity
import com.quaranix.messenger.android.feature.channel.GroupChannelActivity
import com.quaranix.messenger.android.feature.createchannel.group.CreateGroupChannelActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The group member picker's chips and next button, and the group channel it creates on the stand-in. */
@RunWith(RobolectricTestRunner::class)
class GroupMembersTest : BackendTest() {

    @Test
    fun twoTapsShowTwoChipsAndNextCreatesTheGroupChannel() {
        val screen = NewChatScreen(backend, mapOf("Anna Berg" to false, "Carl Dahl" to false), CreateGroupChannelActivity::class.java)
        // The next button starts hidden while no one is selected.
        screen.waitFor { next(screen).visibility != View.VISIBLE }
        screen.row("Anna Berg").performClick()
        screen.row("Carl Dahl").performClick()

        screen.waitFor { chips(screen) == listOf("Anna Berg", "Carl Dahl") && next(screen).visibility == View.VISIBLE }
        next(screen).performClick()
        // Polls until the screen starts an activity. The assertions then run on that intent, and
        // the non-null result ends the wait.
        screen.waitFor { shadowOf(screen.activity).nextStartedActivity?.also { opened ->
            val channel = backend.channels.values.single()
            assertEquals("GROUP", channel["type"])
            // The creator u1 is a member along with both picked contacts, in any order.
            assertEquals(setOf("u1", "c0", "c1"), (channel["memberIds"] as List<*>).toSet())
            assertEquals(GroupChannelActivity::class.java.name, opened.component!!.className)
            // The channel opened is the one created on the backend.
            assertEquals(channel["id"], opened.getStringExtra(ChannelActivity.EXTRA_CHANNEL_ID))
        } != null }
    }

    @Test
    fun removingBothChipsHidesTheNextButton() {
        val screen = NewChatScreen(backend, mapOf("Anna Berg" to false, "Carl Dahl" to false), CreateGroupChannelActivity::class.java)
        screen.row("Anna Berg").performClick()
        screen.row("Carl Dahl").performClick()
        screen.waitFor { chips(screen).size == 2 }

        // One by its chip, one by its row again.
        chipList(screen).getChildAt(0).performClick()
        // Tapping a selected row again deselects it.
        screen.row("Carl Dahl").performClick()
        screen.waitFor { chips(screen).isEmpty() && next(screen).visibility != View.VISIBLE }
        // With no chips left, the empty text takes the list's place.
        assertEquals(View.VISIBLE, screen.activity.findViewById<View>(R.id.create_group_selected_contacts_list_empty_text_view).visibility)
    }

    private fun next(screen: NewChatScreen) = screen.activity.findViewById<View>(R.id.next_button)

    /**
     * Measures and lays the list out at 1080 by 200 pixels, so its children exist before they are
     * read.
     */
    private fun chipList(screen: NewChatScreen) = screen.activity.findViewById<RecyclerView>(R.id.create_group_selected_contacts_list_view).apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 200)
    }

    /**
     * A hidden chip list counts as no chips, whatever children it still holds.
     */
    private fun chips(screen: NewChatScreen): List<String> = chipList(screen).let { list ->
        if (list.visibility != View.VISIBLE) emptyList()
        else (0 until list.childCount).map { (list.getChildAt(it) as ContactChipView).nameView.text.toString() }
    }
}
