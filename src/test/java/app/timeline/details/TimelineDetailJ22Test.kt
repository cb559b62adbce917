package app.timeline.details

import android.content.Intent
import android.view.View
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
    /** Opens the community's feed with the one item and taps it; the screen it opened shows the item. */
    private inline fun <reified T : BaseTimelineFragment> tapThePost(type: String, text: String, webPreviews: List<Any>): View {
        backend.items["p1"] = mutableMapOf("id" to "p1", "itemType" to type, "senderId" to "c1", "authorId" to "u1",
            "senderIds" to listOf("c1"), "message" to text, "attachments" to emptyList<Any>(), "webPreviews" to webPreviews, "created" to 1L)
        val intent = Intent(signIn(), CommunityDetailsActivity::class.java).putExtra(CommunityDetailsFragment.EXTRA_COMMUNITY_ID, "c1")
        val activity = Robolectric.buildActivity(CommunityDetailsActivity::class.java, intent).setup().get()
        val list = { activity.findViewById<RecyclerView>(R.id.timelineFragmentRecyclerView) }
        await { list().childCount == 1 }
        list().getChildAt(0).performClick()
        val details = { activity.supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()?.view }
        await { details()?.findViewById<TextView>(R.id.timelineItemText)?.text?.toString() == text }
        return details()!!
    }

    @Test
    fun tapOpensThePostsDetails() {
        val details = tapThePost<TimelineDetailFragment>("post", "hello details", listOf(mapOf("url" to "https://a.example/x", "title" to "A post")))
        assertEquals(1, details.findViewById<RecyclerView>(R.id.timelineLinkPreviews).adapter!!.itemCount)
    }

    @Test
    fun tapOpensASharedPostsDetails() {
        tapThePost<TimelineSharedPostFragment>("shared_post", "look at this", emptyList())
    }
}
