/*
 * Opens a community's post, its details and then its comments, seeded in the backend, and drives
 * likes and deletion through the views. A second test makes sure the edit sheet can be built the
 * way the fragment framework rebuilds fragments.
 */
package app.ui.callbacks

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentFactory
import androidx.recyclerview.widget.RecyclerView
import community.SignedInTest
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.feature.communities.CommunityDetailsActivity
import com.quaranix.messenger.android.feature.home.news.CommentsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A post's comments, opened from its details: listed, liked, and deleted through the sheet. */
@RunWith(RobolectricTestRunner::class)
class CommentsTest : SignedInTest() {
    @Test
    fun commentIsListedLikedAndDeleted() {
        backend.items["p1"] = mutableMapOf("id" to "p1", "itemType" to "post", "senderId" to "c1", "authorId" to "u1",
            "senderIds" to listOf("c1"), "message" to "a post", "attachments" to emptyList<Any>(), "webPreviews" to emptyList<Any>(), "created" to 1L)
        // The comment targets p1 as a timeline item and is authored by u1, so the signed-in user
        // may like and delete it.
        backend.comments += mutableMapOf("id" to "k1", "targetId" to "p1", "targetType" to "timeline_item", "authorId" to "u1", "message" to "nice", "created" to 2L)
        val intent = Intent(signIn(), CommunityDetailsActivity::class.java).putExtra(CommunityDetailsFragment.EXTRA_COMMUNITY_ID, "c1")
        val activity = Robolectric.buildActivity(CommunityDetailsActivity::class.java, intent).setup().get()
        val feed = { activity.findViewById<RecyclerView>(R.id.timelineFragmentRecyclerView) }
        await { feed().childCount == 1 }
        feed().getChildAt(0).performClick()
        await { activity.findViewById<View>(R.id.timelineActions) != null }
        // The actions view on the details screen opens the comments; the wait before it ensures
        // the details are shown.
        activity.findViewById<View>(R.id.timelineActions).performClick()

        // The lambdas find the fragment, list and like view again on each call, since rows are
        // rebound after each change.
        val comments = { activity.supportFragmentManager.fragments.filterIsInstance<CommentsFragment>().first() }
        val list = { comments().requireView().findViewById<RecyclerView>(R.id.commentList) }
        val like = { list().getChildAt(0).findViewById<TextView>(R.id.commentLike) }
        await { list().childCount == 1 }
        assertEquals("nice", list().getChildAt(0).findViewById<TextView>(R.id.commentMessage).text.toString())
        like().performClick()
        await { like().text == "1" }
        // The like is stored in the backend under the comment's id k1.
        assertEquals(setOf("u1"), backend.likes["k1"])

        // A long press opens EditCommentBottomSheet in the comments fragment's child manager, and
        // its delete button is found in the sheet's dialog.
        list().getChildAt(0).performLongClick()
        await { comments().childFragmentManager.fragments.any { it is EditCommentBottomSheet } }
        val sheet = comments().childFragmentManager.fragments.filterIsInstance<EditCommentBottomSheet>().first()
        sheet.dialog!!.findViewById<View>(R.id.bottomSheetEditCommentDelete).performClick()
        // After deletion the adapter must be empty, the empty-state view visible and the backend's
        // comment list empty.
        await { list().adapter!!.itemCount == 0 && comments().requireView().findViewById<View>(R.id.commentsEmptyState).visibility == View.VISIBLE }
        assertTrue(backend.comments.isEmpty())
    }

    @Test
    fun theSheetIsRecreatedAsTheFrameworkDoes() {
        // FragmentFactory.instantiate builds the class by name through its public no-argument
        // constructor, as the framework does when it restores fragments; it throws if there is no
        // such constructor.
        val sheet = FragmentFactory().instantiate(javaClass.classLoader!!, EditCommentBottomSheet::class.java.name)
        assertTrue(sheet is EditCommentBottomSheet)
    }
}
