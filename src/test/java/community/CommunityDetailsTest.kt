/*
 * Opens CommunityDetailsActivity for a community id, signed in as u1. It waits until either the
 * join button or the leave text is visible, which shows the membership state has loaded. Tests
 * then use tap, which clicks a control and awaits a visible change, and check the backend's
 * memberships and subscriptions maps. In the shown tests, u1 is a member of c1, has an invite to
 * c2, and is outside c3.
 */
package community

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.chat.message.BlogArticleModel
import app.ui.callbacks.CommunityDetailsFragment
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.feature.communities.CommunityDetailsActivity
import entity.BlogArticleEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** A community's details, with its membership and follow changed on the server. */
@RunWith(RobolectricTestRunner::class)
class CommunityDetailsTest : SignedInTest() {
    private lateinit var activity: CommunityDetailsActivity

    private fun open(communityId: String) {
        val app = signIn()
        val intent = Intent(app, CommunityDetailsActivity::class.java).putExtra(CommunityDetailsFragment.EXTRA_COMMUNITY_ID, communityId)
        activity = Robolectric.buildActivity(CommunityDetailsActivity::class.java, intent).setup().get()
        await { shown(R.id.communityJoinButton) || shown(R.id.leaveCommunityTextView) }
    }

    private fun shown(id: Int) = activity.findViewById<View>(id).visibility == View.VISIBLE

    /**
     * tap clicks first and then waits. SignedInTest's await makes up to 100 rounds of idling and
     * 50 ms sleeps, then throws AssertionError if the condition never held.
     */
    private fun tap(id: Int, until: () -> Boolean) {
        activity.findViewById<View>(id).performClick()
        await(until)
    }

    /**
     * u1 follows c1 when any of u1's subscriptions in the backend has c1 as its senderId. orEmpty
     * makes a missing entry count as not following.
     */
    private fun following() = backend.subscriptions["u1"].orEmpty().any { it["senderId"] == "c1" }

    @Test
    fun followThenUnfollowThenLeave() {
        open("c1")
        assertEquals("Runners", activity.findViewById<CollapsingToolbarLayout>(R.id.communityCollapsingToolbar).title)
        tap(R.id.communityFollowButton) { shown(R.id.communityUnfollowButton) }
        assertTrue(following())
        tap(R.id.communityUnfollowButton) { shown(R.id.communityFollowButton) }
        assertFalse(following())
        tap(R.id.leaveCommunityTextView) { shown(R.id.communityJoinButton) }
        // Leaving removes u1's entry from c1's memberships, so the lookup gives null. The screen
        // stays open, with the join button shown.
        assertEquals(null, backend.memberships["c1"]!!["u1"])
        assertFalse(activity.isFinishing)
    }

    @Test
    fun headerShowsTheCommunity() {
        open("c1")
        val header = listOf(R.id.communityName, R.id.communityMembersCount, R.id.communityDescription).map { activity.findViewById<TextView>(it).text.toString() }
        // The member line joins the visibility and the member count with a middle dot; c1 has 2
        // members.
        assertEquals(listOf("Runners", "Public · 2 members", "Running after work"), header)
        val categories = activity.findViewById<ViewGroup>(R.id.communityCategories)
        // Each category chip's tagText is read in its child order within communityCategories.
        assertEquals(listOf("Sports", "After work"), (0 until categories.childCount).map { categories.getChildAt(it).findViewById<TextView>(R.id.tagText).text.toString() })
        assertTrue(shown(R.id.tagIcon) && shown(R.id.leaveCommunityTextView))
    }

    @Test
    fun joiningAnInvitationMakesAMember() {
        open("c2")
        tap(R.id.communityJoinButton) { shown(R.id.leaveCommunityTextView) }
        assertEquals("APPROVED", backend.memberships["c2"]!!["u1"])
    }

    @Test
    fun aRefusedJoinEndsTheLoadingAndKeepsTheScreen() {
        open("c3")
        // Removing c3 from the backend after the screen has loaded makes the join request fail.
        // The test waits until the latest dialog is no longer showing, then expects the join
        // button back and no membership.
        backend.communities.remove("c3")
        tap(R.id.communityJoinButton) { ShadowDialog.getLatestDialog()?.isShowing == false }
        assertTrue(shown(R.id.communityJoinButton) && !shown(R.id.leaveCommunityTextView))
        assertEquals(null, backend.memberships["c3"]!!["u1"])
    }

    @Test
    fun rejectingAnInviteClosesTheScreen() {
        open("c2")
        // Rejecting removes u1 from c2's memberships, and the activity then finishes.
        tap(R.id.communityRejectInviteButton) { backend.memberships["c2"]!!["u1"] == null }
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aNewsItemOpensOverTheOverviewAndBackClosesIt() {
        open("c1")
        // The entity sets only the first three ids, the title Welcome and a few flags. Its other
        // positional arguments are null, false or 0.
        val article = BlogArticleModel(BlogArticleEntity("ar1", "a1", "c1", "Welcome", null, null, null, null, null, null, null, null,
            null, null, null, null, null, false, null, null, true, null, null, 0, null, false, false))
        activity.onNewsItemSelected(article)
        assertEquals("Welcome", activity.findViewById<TextView>(R.id.communityNewsItem).text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.communityCollapsingToolbar).visibility)
        // Back must hide the news item and bring back the overview and the toolbar, without
        // finishing the activity.
        activity.onBackPressed()
        assertTrue(shown(R.id.communityOverview) && shown(R.id.communityCollapsingToolbar) && !shown(R.id.communityNewsItem))
        assertFalse(activity.isFinishing)
    }
}
