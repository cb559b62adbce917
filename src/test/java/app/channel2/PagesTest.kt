/*
 * Runs the pages screens against the signed-in test backend and checks both their views and the
 * backend state. The first test opens the pages list from home, opens a page, then follows and
 * unfollows it, searches, and triggers refresh and paging. The second checks a page's name, its
 * app names and a blog app's news. The third taps a button widget whose link leads to another
 * page's documents app. The helpers signIn, openPage, openApp, appNames and await come from
 * SignedInTest.
 */
package app.channel2

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.callbacks.NewsFragment
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.feature.documents.DocumentsAppFragment
import com.quaranix.messenger.android.feature.home.HomeActivity
import com.quaranix.messenger.android.feature.pagesubscription.PageActivity
import com.quaranix.messenger.android.feature.pagesubscription.PageSubscriptionActivity
import community.SignedInTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * From the home, the pages list: follow and unfollow, search (also one that finds none),
 * paging and pull to refresh; a page's apps under its name, a blog app's news; a content app's link
 * to another page's app opens that app in the app.
 */
@RunWith(RobolectricTestRunner::class)
class PagesTest : SignedInTest() {
    /**
     * Reads only the rows laid out as children, not every adapter item, so the result depends on
     * what is currently attached.
     */
    private fun texts(list: RecyclerView, id: Int) = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(id).text.toString() }

    @Test
    fun pagesListFollowsSearchesAndRefreshes() {
        signIn()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<View>(R.id.homeMenuPages).performClick()
        // The intent the home screen started is replayed to build the pages activity.
        val pages = Robolectric.buildActivity(PageSubscriptionActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val list = pages.findViewById<RecyclerView>(R.id.pagesList)
        await { texts(list, R.id.pageName) == listOf("Documents", "News") }
        list.getChildAt(1).performClick()
        // The second row belongs to sender p1, and tapping it starts PageActivity with that id.
        assertEquals(listOf(PageActivity::class.java.name, "p1"), shadowOf(pages).nextStartedActivity.run { listOf(component!!.className, getStringExtra(PageActivity.EXTRA_SENDER_ID)) })

        val news = { list.getChildAt(1).findViewById<TextView>(R.id.pageFollow).text.toString() }
        // Following raises the sender's subscription count on the backend from 0 to 1, and the
        // second tap lowers it back to 0. The counts are compared as Long.
        list.getChildAt(1).findViewById<View>(R.id.pageFollow).performClick()
        await { news() == "Following" }
        assertEquals(1L, backend.senders["p1"]!!["userSubscriptionsCount"])
        list.getChildAt(1).findViewById<View>(R.id.pageFollow).performClick()
        await { news() == "Follow" }
        assertEquals(0L, backend.senders["p1"]!!["userSubscriptionsCount"])

        val search = pages.findViewById<EditText>(R.id.pagesSearch)
        // The local function uses the EditText above. It sends the keyboard's search action, which
        // is what runs the query.
        fun search(term: String) = search.run { setText(term); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        search("shared")
        await { texts(list, R.id.pageName) == listOf("Documents") }
        search("nothing like it")
        // A query with no match leaves no rows and shows the empty view.
        await { list.childCount == 0 && pages.findViewById<View>(R.id.pagesEmpty).visibility == View.VISIBLE }

        // Pages the server gets later show on a pull, ten a page.
        (1..12).forEach { n ->
            backend.senders["s$n"] = mutableMapOf("id" to "s$n", "senderType" to "pages", "slug" to "team-$n", "displayName" to "Team %02d".format(n),
                "name" to "Team $n", "typeName" to "page", "created" to 0L, "modified" to 0L, "userSubscriptionsCount" to 0L)
        }
        // An empty term brings back the full list. Only the first two names are checked because
        // the twelve added pages may already be loaded.
        search("")
        await { texts(list, R.id.pageName).take(2) == listOf("Documents", "News") }
        // Removed only on the backend. The list still shows the page until the refresh below.
        backend.senders.remove("p2")
        // Reads SwipeRefreshLayout's private listener field and calls it directly, which runs the
        // same refresh as a pull without simulating the gesture.
        val refresh = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (refresh.get(pages.findViewById(R.id.swipeRefresh)) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // After the refresh the removed page no longer heads the list.
        await { texts(list, R.id.pageName).firstOrNull() == "News" }
        search("Team")
        // "%02d" makes the display names sort as Team 01 to Team 12.
        await { texts(list, R.id.pageName).firstOrNull() == "Team 01" }
        list.scrollToPosition(9)
        // Scrolling to index 9 reaches the last row of the first page of ten, which loads the
        // second page: 10 + 2 = 12 items.
        await { list.adapter!!.itemCount == 12 }
    }

    @Test
    fun pageShowsItsNameAndAppsABlogItsNews() {
        signIn()
        val news = openPage("p1").findViewById<TextView>(R.id.appsPageName)
        await { news.text.toString() == "News" }
        // Added before the page is opened, so the blog app's first load includes it.
        backend.news += mutableMapOf("id" to "n9", "appId" to "a6", "senderId" to "w1", "title" to "Team lunch", "publishDate" to 5L)
        assertEquals(listOf("Start", "Updates", "Welcome"), appNames(openPage("w1")))
        val blog = openApp("w1", "Updates") as NewsFragment
        val rows = blog.requireView().findViewById<RecyclerView>(R.id.news_fragment_recycler)
        // Each news row here is a TextView itself, so its text is read without a lookup.
        await { (0 until rows.childCount).map { (rows.getChildAt(it) as TextView).text.toString() } == listOf("Team lunch") }
    }

    @Test
    fun appLinkInContentOpensThatApp() {
        signIn()
        val start = openApp("w1", "Start")
        val list = start.requireView().findViewById<RecyclerView>(R.id.widgetList)
        // The start app shows one widget, a button.
        await { list.childCount == 1 }
        list.getChildAt(0).findViewById<View>(R.id.buttonWidget).performClick()
        val link = shadowOf(start.requireActivity()).nextStartedActivity
        // The button's link is started as an absolute URL in the extra.
        assertEquals("https://127.0.0.1/pages/docs/apps/file-library/files", link.getStringExtra(PageActivity.EXTRA_LINK))
        // Replaying that intent opens the linked app in a new PageActivity.
        val files = Robolectric.buildActivity(PageActivity::class.java, link).setup().get()
        await { files.supportFragmentManager.findFragmentById(android.R.id.content) is DocumentsAppFragment }
        val documents = files.findViewById<RecyclerView>(R.id.documentList)
        // The folder is listed first, then the files by name.
        await { texts(documents, android.R.id.text1) == listOf("Archive", "Minutes.txt", "Plan.pdf") }
    }
}
