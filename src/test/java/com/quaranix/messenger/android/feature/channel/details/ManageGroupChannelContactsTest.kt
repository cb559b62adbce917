/*
 * Tests the group members screen, which a tap on a group channel's toolbar title opens.
 * membersScreen opens the group and waits until its title reads the group's name before tapping
 * it. It returns both the channel screen and the started members screen. Each test then acts on
 * the members screen, waits for it to finish and checks the backend's channel record. The views
 * helper walks a view tree to find widgets that have no fixed id, such as the toolbar that carries
 * the rename item and the dialog's text field.
 */
package com.quaranix.messenger.android.feature.channel.details

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.feature.channel.ChannelActivity
import com.quaranix.messenger.android.feature.channel.ChannelScreenTest
import com.quaranix.messenger.android.feature.channel.details.group.ManageGroupChannelContactsActivity
import model.Contact
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * A group's members screen, opened by the group's title: a tapped contact is added to the channel on the
 * stand-in, and its toolbar renames the group; the screen closes after each.
 */
@RunWith(RobolectricTestRunner::class)
class ManageGroupChannelContactsTest : ChannelScreenTest() {

    @Test
    fun tappedContactBecomesAMember() {
        val (group, screen) = membersScreen()
        // Precondition: a group made with no extra members holds only u1, so the later list of two
        // ids shows exactly one addition.
        assertEquals(listOf("u1"), backend.channels[group.channelId]!!["memberIds"])
        val list = screen.findViewById<RecyclerView>(R.id.contacts_list)
        // The rows are read again after an exact measure and layout each time, because the contact
        // list fills asynchronously and the RecyclerView binds children only once laid out.
        fun rows(): List<View> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            return (0 until list.childCount).map(list::getChildAt)
        }
        fun name(row: View) = row.findViewById<TextView>(R.id.contactItemFirstName).text.toString()
        awaitMain { rows().any { name(it) == "Bob" } }

        // Tapping the row adds u2 and closes the screen, after which memberIds is expected to read
        // u1 then u2.
        rows().first { name(it) == "Bob" }.performClick()
        awaitMain { screen.isFinishing }
        assertEquals(listOf("u1", "u2"), backend.channels[group.channelId]!!["memberIds"])
    }

    @Test
    fun theToolbarRenamesTheGroupKeepingItsMembers() {
        val (group, screen) = membersScreen(contact("u2"))
        // The toolbar is found by the menu item it carries, not by id; performIdentifierAction
        // runs the same handler as choosing the item.
        views(screen.window.decorView, Toolbar::class.java).first { it.menu.findItem(R.id.channel_rename) != null }
            .menu.performIdentifierAction(R.id.channel_rename, 0)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The rename dialog must hold exactly one EditText, since single() fails otherwise.
        views(dialog.window!!.decorView, EditText::class.java).single().setText("Crew")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        awaitMain { screen.isFinishing }
        assertEquals("Crew", backend.channels[group.channelId]!!["name"])
        // The ids are compared as a set because the rename test checks only membership, not order.
        assertEquals(setOf("u1", "u2"), (backend.channels[group.channelId]!!["memberIds"] as List<*>).toSet())
        // The open channel screen is also expected to show the new name in its title.
        awaitMain { group.findViewById<TextView>(R.id.toolbarTitle).text.toString() == "Crew" }
    }

    /** A group "Team" of the user and [members], and its members screen opened by a tap on its title. */
    private fun membersScreen(vararg members: Contact): Pair<ChannelActivity, ManageGroupChannelContactsActivity> {
        val group = open(group("Team", *members))
        // Waiting for the title first ensures the channel has loaded before the tap that opens the
        // members screen.
        awaitMain { group.findViewById<TextView>(R.id.toolbarTitle).text.toString() == "Team" }
        group.findViewById<View>(R.id.toolbarTitle).performClick()
        return group to started(group)
    }

    /**
     * Collects every view of the given type in depth-first pre-order: the root first, then each
     * child's subtree in child order. It returns an empty list when nothing matches.
     */
    private fun <T : View> views(root: View, type: Class<T>): List<T> =
        (if (type.isInstance(root)) listOf(type.cast(root)!!) else emptyList()) +
            (if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it), type) } else emptyList())
}
