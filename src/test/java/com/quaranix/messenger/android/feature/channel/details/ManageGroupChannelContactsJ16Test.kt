package com.quaranix.messenger.android.feature.channel.details

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.feature.channel.ChannelScreenTest
import com.quaranix.messenger.android.feature.channel.details.group.ManageGroupChannelContactsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J16: tapping a contact on a group channel's members screen adds them to the channel on the stand-in, and the screen closes. */
@RunWith(RobolectricTestRunner::class)
class ManageGroupChannelContactsJ16Test : ChannelScreenTest() {

    @Test
    fun tappedContactBecomesAMember() {
        val single = repository.createChannel(contact("u2")).blockingGet()
        val group = repository.updateChannel(single.id, "Team", emptyList()).blockingGet()
        assertEquals(listOf("u1"), group.memberIds)

        val screen = Robolectric.buildActivity(ManageGroupChannelContactsActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ManageGroupChannelContactsActivity::class.java).putExtra("channelId", group.id)).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.contacts_list)
        fun rows(): List<View> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            return (0 until list.childCount).map(list::getChildAt)
        }
        fun name(row: View) = row.findViewById<TextView>(R.id.contactItemFirstName).text.toString()
        awaitMain { rows().any { name(it) == "Bob" } }

        rows().first { name(it) == "Bob" }.performClick()
        awaitMain { screen.isFinishing }
        assertEquals(listOf("u1", "u2"), backend.channels[group.id]!!["memberIds"])
    }
}
