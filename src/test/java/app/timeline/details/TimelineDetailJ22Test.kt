package app.timeline.details

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.callbacks.CommunityDetailsFragment
import community.SignedInTest
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.feature.communities.CommunityDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** J22: a tap on a post in the feed opens its details, with its text and its link preview. */
@RunWith(RobolectricTestRunner::class)
class TimelineDetailJ22Test : SignedInTest() {
    @Test
    fun tapOpensThePostsDetails() {
        backend.items["p1"] = mutableMapOf("id" to "p1", "itemType" to "post", "senderId" to "c1", "authorId" to "u1",
            "senderIds" to listOf("c1"), "message" to "hello details", "attachments" to emptyList<Any>(),
            "webPreviews" to listOf(mapOf("url" to "https://a.example/x", "title" to "A post")), "created" to 1L)
        val intent = Intent(signIn(), CommunityDetailsActivity::class.java).putExtra(CommunityDetailsFragment.EXTRA_COMMUNITY_ID, "c1")
        val activity = Robolectric.buildActivity(CommunityDetailsActivity::class.java, intent).setup().get()
        val list = { activity.findViewById<RecyclerView>(R.id.timelineFragmentRecyclerView) }
        await { list().childCount == 1 }
        list().getChildAt(0).performClick()
        val details = { activity.supportFragmentManager.fragments.filterIsInstance<TimelineDetailFragment>().firstOrNull()?.view }
        await { details()?.findViewById<TextView>(R.id.timelineItemText)?.text?.toString() == "hello details" }
        assertEquals(1, details()!!.findViewById<RecyclerView>(R.id.timelineLinkPreviews).adapter!!.itemCount)
    }

    @Test
    fun tapOpensASharedPostsDetails() {
        backend.items["s1"] = mutableMapOf("id" to "s1", "itemType" to "shared_post", "senderId" to "c1", "authorId" to "u1",
            "senderIds" to listOf("c1"), "message" to "look at this", "attachments" to emptyList<Any>(), "webPreviews" to emptyList<Any>(), "created" to 1L)
        val intent = Intent(signIn(), CommunityDetailsActivity::class.java).putExtra(CommunityDetailsFragment.EXTRA_COMMUNITY_ID, "c1")
        val activity = Robolectric.buildActivity(CommunityDetailsActivity::class.java, intent).setup().get()
        val list = { activity.findViewById<RecyclerView>(R.id.timelineFragmentRecyclerView) }
        await { list().childCount == 1 }
        list().getChildAt(0).performClick()
        val details = { activity.supportFragmentManager.fragments.filterIsInstance<TimelineSharedPostFragment>().firstOrNull()?.view }
        await { details()?.findViewById<TextView>(R.id.timelineItemText)?.text?.toString() == "look at this" }
    }
}
