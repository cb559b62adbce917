package community

import android.content.Intent
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.widget.TextView
import app.chat.message.BlogArticleModel
import app.chat.message.SharedPrefsStorage
import app.di.CUSTOM_DOMAIN
import app.ui.callbacks.CommunityDetailsFragment
import backend.BackendTest
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.feature.communities.CommunityDetailsActivity
import com.quaranix.messenger.android.io.api.OnboardApiInterface
import entity.BlogArticleEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J10: a community's details, with its membership and follow changed on the server. */
@RunWith(RobolectricTestRunner::class)
class CommunityDetailsJ10Test : BackendTest() {
    private lateinit var activity: CommunityDetailsActivity

    private fun open(communityId: String) {
        val app = RuntimeEnvironment.getApplication()
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString(CUSTOM_DOMAIN, backend.start()).putString(SharedPrefsStorage.USER_ID, "u1").commit()
        GlobalContext.get().get<OnboardApiInterface>().webLogin("alice@example.invalid", "password1").blockingGet()
        val intent = Intent(app, CommunityDetailsActivity::class.java).putExtra(CommunityDetailsFragment.EXTRA_COMMUNITY_ID, communityId)
        activity = Robolectric.buildActivity(CommunityDetailsActivity::class.java, intent).setup().get()
        await { shown(R.id.communityJoinButton) || shown(R.id.communityLeaveButton) }
    }

    private fun await(until: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(50)
        }
        throw AssertionError("not reached")
    }

    private fun shown(id: Int) = activity.findViewById<View>(id).visibility == View.VISIBLE

    private fun tap(id: Int, until: () -> Boolean) {
        activity.findViewById<View>(id).performClick()
        await(until)
    }

    private fun following() = backend.subscriptions["u1"].orEmpty().any { it["senderId"] == "c1" }

    @Test
    fun followThenUnfollowThenLeave() {
        open("c1")
        assertEquals("Runners", activity.findViewById<CollapsingToolbarLayout>(R.id.communityCollapsingToolbar).title)
        tap(R.id.communityFollowButton) { shown(R.id.communityUnfollowButton) }
        assertTrue(following())
        tap(R.id.communityUnfollowButton) { shown(R.id.communityFollowButton) }
        assertFalse(following())
        tap(R.id.communityLeaveButton) { shown(R.id.communityJoinButton) }
        assertEquals(null, backend.memberships["c1"]!!["u1"])
        assertFalse(activity.isFinishing)
    }

    @Test
    fun joiningAnInvitationMakesAMember() {
        open("c2")
        tap(R.id.communityJoinButton) { shown(R.id.communityLeaveButton) }
        assertEquals("APPROVED", backend.memberships["c2"]!!["u1"])
    }

    @Test
    fun rejectingAnInviteClosesTheScreen() {
        open("c2")
        tap(R.id.communityRejectInviteButton) { backend.memberships["c2"]!!["u1"] == null }
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aNewsItemOpensOverTheOverviewAndBackClosesIt() {
        open("c1")
        val article = BlogArticleModel(BlogArticleEntity("ar1", "a1", "c1", "Welcome", null, null, null, null, null, null, null, null,
            null, null, null, null, null, false, null, null, true, null, null, 0, null, false, false))
        activity.onNewsItemSelected(article)
        assertEquals("Welcome", activity.findViewById<TextView>(R.id.communityNewsItem).text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.communityCollapsingToolbar).visibility)
        activity.onBackPressed()
        assertTrue(shown(R.id.communityOverview) && shown(R.id.communityCollapsingToolbar) && !shown(R.id.communityNewsItem))
        assertFalse(activity.isFinishing)
    }
}
