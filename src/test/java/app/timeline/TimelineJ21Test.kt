package app.timeline

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.ui.callbacks.CommunityDetailsFragment
import community.SignedInTest
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.feature.communities.CommunityDetailsActivity
import contentapp.RefreshListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J21: a community's timeline feed against the stand-in: its posts, refresh, likes and subscription. */
@RunWith(RobolectricTestRunner::class)
class TimelineJ21Test : SignedInTest() {
    private lateinit var activity: CommunityDetailsActivity

    private fun post(id: String, text: String) {
        backend.items[id] = mutableMapOf("id" to id, "itemType" to "post", "senderId" to "c1", "authorId" to "u1",
            "senderIds" to listOf("c1"), "message" to text, "attachments" to emptyList<Any>(), "webPreviews" to emptyList<Any>(),
            "created" to System.nanoTime(), "permissions" to mapOf("like" to true, "comment" to true, "delete" to true))
    }

    private fun open() {
        val app = signIn()
        val intent = Intent(app, CommunityDetailsActivity::class.java).putExtra(CommunityDetailsFragment.EXTRA_COMMUNITY_ID, "c1")
        activity = Robolectric.buildActivity(CommunityDetailsActivity::class.java, intent).setup().get()
    }

    private fun list() = activity.findViewById<RecyclerView>(R.id.timelineFragmentRecyclerView)

    private fun row(i: Int) = list().getChildAt(i)

    private fun texts() = (0 until list().childCount).map { row(it).findViewById<TextView>(R.id.timelineItemText).text.toString() }

    private fun feed() = activity.supportFragmentManager.fragments.first { it is CommunityDetailsFragment }
        .childFragmentManager.fragments.first() as TimelineFragment

    @Test
    fun feedShowsPostsRefreshesAndLikes() {
        post("p1", "first")
        post("p2", "second")
        open()
        await { texts() == listOf("second", "first") }
        post("p3", "third")
        RefreshListener(feed()).onRefresh()
        await { texts() == listOf("second", "first", "third") || texts().firstOrNull() == "third" }
        assertTrue("third" in texts())

        val like = { row(texts().indexOf("first")).findViewById<TextView>(R.id.timelineItemLike) }
        like().performClick()
        await { like().text == "1" }
        assertEquals(setOf("u1"), backend.likes["p1"])
        like().performClick()
        await { like().text == "0" }
        assertTrue(backend.likes["p1"]!!.isEmpty())
    }

    @Test
    fun subscribeToggles() {
        post("p1", "first")
        open()
        await { texts() == listOf("first") }
        val subscribed = { backend.subscriptions["u1"].orEmpty().any { it["targetId"] == "p1" } }
        row(0).findViewById<View>(R.id.timelineItemSubscribe).performClick()
        await { subscribed() && row(0).findViewById<View>(R.id.timelineItemSubscribe).isSelected }
        row(0).findViewById<View>(R.id.timelineItemSubscribe).performClick()
        await { !subscribed() && !row(0).findViewById<View>(R.id.timelineItemSubscribe).isSelected }
    }

    @Test
    fun deleteRemovesThePost() {
        post("p1", "first")
        open()
        await { texts() == listOf("first") }
        row(0).findViewById<View>(R.id.timelineItemHeader).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val options = activity.supportFragmentManager.findFragmentByTag("TimelineItemOptionsDialog") as DialogFragment
        (options.dialog as AlertDialog).listView.performItemClick(null, 0, 0)
        await { "p1" !in backend.items }
    }
}
