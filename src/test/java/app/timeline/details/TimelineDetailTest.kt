/*
 * Opens HomeActivity with one seeded item, taps its row and checks the details fragment that
 * opens. The generic helper tapThePost seeds the item, waits for the feed to show it, taps it and
 * waits until a fragment of type T shows the item's text, then returns that fragment's view. The
 * two tests check a plain post, with link preview and image, and a shared post, which must open a
 * different fragment type.
 */
package app.timeline.details

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chat.message.SharedPrefsStorage
import community.SignedInTest
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.feature.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A tap on a post in the home's feed opens its details, with its text, its link preview and its image, which a tap opens. */
@RunWith(RobolectricTestRunner::class)
class TimelineDetailTest : SignedInTest() {
    lateinit var activity: HomeActivity

    /** Opens the home's feed with the one item (below the write-a-post row) and taps it; the screen it opened shows the item. */
    private inline fun <reified T : BaseTimelineFragment> tapThePost(type: String, text: String, webPreviews: List<Any>, attachments: List<Any> = emptyList()): View {
        backend.items["p1"] = mutableMapOf("id" to "p1", "itemType" to type, "senderId" to "u1", "authorId" to "u1",
            "senderIds" to listOf("u1"), "message" to text, "attachments" to attachments, "webPreviews" to webPreviews, "created" to 1L)
        // signIn() returns the context used to build the intent, so signing in happens before the
        // activity is created.
        activity = Robolectric.buildActivity(HomeActivity::class.java, Intent(signIn(), HomeActivity::class.java)).setup().get()
        val list = { activity.findViewById<RecyclerView>(R.id.timelineFragmentRecyclerView) }
        // Two children are the write-a-post row at index 0 and the seeded item at index 1, which
        // is the row tapped.
        await { list().childCount == 2 }
        list().getChildAt(1).performClick()
        val details = { activity.supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()?.view }
        await { details()?.findViewById<TextView>(R.id.timelineItemText)?.text?.toString() == text }
        return details()!!
    }

    @Test
    fun tapOpensThePostsDetails() {
        val details = tapThePost<TimelineDetailFragment>("post", "hello details", listOf(mapOf("url" to "https://a.example/x", "title" to "A post")),
            listOf(mapOf("id" to "at1", "fileId" to "f9", "fileName" to "run.jpg", "mimeType" to "image/jpeg", "downloadUrl" to "/web/files/f9/content")))
        // The one web preview given must give exactly one item in the details' previews list.
        assertEquals(1, details.findViewById<RecyclerView>(R.id.timelineLinkPreviews).adapter!!.itemCount)
        details.findViewById<View>(R.id.timelineImageGroup).performClick()
        val host = GlobalContext.get().get<SharedPrefsStorage>().getHost()
        // The image opens the attachment's relative downloadUrl under the host from
        // SharedPrefsStorage, over https.
        assertEquals("https://$host/web/files/f9/content", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun tapOpensASharedPostsDetails() {
        // A shared_post item must open TimelineSharedPostFragment; the wait inside tapThePost for
        // its text is the whole check.
        tapThePost<TimelineSharedPostFragment>("shared_post", "look at this", emptyList())
    }
}
