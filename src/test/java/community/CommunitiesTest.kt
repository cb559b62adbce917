/*
 * Opens CommunitiesListActivity signed in as u1 and checks three things: its three tabs, which tab
 * the showInviteList extra selects, and what a row's join button and a tap on a row do. row finds
 * a community's item in the fragment of the current ViewPager2 page by forcing a layout of that
 * page's RecyclerView. Tests poll row through await until the data has arrived.
 */
package community

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.ui.callbacks.CommunityDetailsFragment
import com.google.android.material.tabs.TabLayout
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.feature.communities.CommunitiesListActivity
import com.quaranix.messenger.android.feature.communities.CommunityDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The communities list with its tabs, and its rows' actions against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class CommunitiesTest : SignedInTest() {
    private lateinit var activity: CommunitiesListActivity

    /**
     * Signing in comes first, so the screen built afterwards already uses the backend host and the
     * logged-in session.
     */
    private fun open(showInviteList: Boolean) {
        val app = signIn()
        val intent = Intent(app, CommunitiesListActivity::class.java).putExtra("showInviteList", showInviteList)
        activity = Robolectric.buildActivity(CommunitiesListActivity::class.java, intent).setup().visible().get()
    }

    /** The row of that community in the shown tab, once loaded. */
    private fun row(name: String): View? {
        val pager = activity.findViewById<ViewPager2>(R.id.communitiesViewPager)
        // FragmentStateAdapter tags each page fragment with "f" plus its item id, which is its
        // position for the default ids. null is returned while that page has no view yet.
        val page = activity.supportFragmentManager.findFragmentByTag("f${pager.currentItem}")?.view ?: return null
        val list = page.findViewById<RecyclerView>(R.id.communitiesList)
        // The list is measured and laid out at a fixed 1080x1920, so that the adapter's current
        // items are bound as children before they are searched.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.communityItemName).text == name }
    }

    private fun tabs() = activity.findViewById<TabLayout>(R.id.communitiesTabLayout)

    @Test
    fun listShowsItsTabsAndItsFirstTab() {
        open(false)
        assertEquals(listOf("My communities", "All", "Invitations"), (0 until tabs().tabCount).map { tabs().getTabAt(it)!!.text.toString() })
        assertEquals(0, tabs().selectedTabPosition)
        // await retries until the first tab's list holds the Runners row, which means both the
        // page fragment and its data exist.
        await { row("Runners") != null }
        activity.findViewById<View>(R.id.detail_screen_toolbar_back).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun inviteListShowsTheInvitations() {
        open(true)
        // With showInviteList set to true, the third tab (index 2) starts selected.
        assertEquals(2, tabs().selectedTabPosition)
        await { row("Book club") != null }
        assertEquals(View.VISIBLE, row("Book club")!!.findViewById<View>(R.id.recommendationIgnoreGroupButton).visibility)
    }

    @Test
    fun joiningFromItsRowMakesAMemberAndOpeningItShowsItsDetails() {
        open(false)
        // Tab 1 lists Chess, which u1 has not joined.
        tabs().getTabAt(1)!!.select()
        await { row("Chess") != null }
        row("Chess")!!.findViewById<View>(R.id.buttonJoinCommunity).performClick()
        // The join completes asynchronously. The row shows a visible leave button once the backend
        // has answered, and c3's membership for u1 is then APPROVED.
        await { row("Chess")?.findViewById<View>(R.id.buttonLeaveCommunity)?.visibility == View.VISIBLE }
        assertEquals("APPROVED", backend.memberships["c3"]!!["u1"])
        row("Chess")!!.performClick()
        // nextStartedActivity holds the intent the row tap started. It must target
        // CommunityDetailsActivity and carry the community id c3.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(CommunityDetailsActivity::class.java.name, started.component!!.className)
        assertEquals("c3", started.getStringExtra(CommunityDetailsFragment.EXTRA_COMMUNITY_ID))
    }
}
