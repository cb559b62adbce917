/*
 * Runs the home screen's news feed and its article against the backend that BackendTest provides,
 * inside Robolectric. open() stores the backend's address and user id u1, logs in, builds
 * HomeActivity and can add a NewsFragment over it. The feed loads asynchronously, so every check
 * goes through await(), which drains the main looper until a condition holds. titles() reads the
 * feed's laid-out rows. The tests cover a refresh the home view model asks for, an empty feed, and
 * an article's links and share action.
 */
package app.ui.callbacks

import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import androidx.appcompat.widget.Toolbar
import app.timeline.TimelineBottomSheet
import android.preference.PreferenceManager
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.chat.message.SharedPrefsStorage
import app.di.CUSTOM_DOMAIN
import app.repository.HomeViewModel
import backend.BackendTest
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.feature.home.HomeActivity
import com.quaranix.messenger.android.io.api.OnboardApiInterface
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The news feed, filled from the server, refreshed on the home's request, and empty; its article, opened and shared. */
@RunWith(RobolectricTestRunner::class)
class NewsTest : BackendTest() {
    /**
     * Set only by open(), so each test must call open() before touching it.
     */
    private lateinit var activity: HomeActivity
    /**
     * The value backend.start() returned, which open() also stores as the domain; tests rebuild
     * expected links from it, using the part before the first ':' as the host.
     */
    private lateinit var address: String

    /** Alice's home; [showNews] adds the news feed over it. */
    private fun open(showNews: Boolean = false) {
        val app = RuntimeEnvironment.getApplication()
        // commit() writes synchronously, so the domain and user id are in place before the login
        // and the activity read them.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString(CUSTOM_DOMAIN, backend.start().also { address = it }).putString(SharedPrefsStorage.USER_ID, "u1").commit()
        // blockingGet() waits for the login call to finish, so the home is built only after it has
        // completed.
        GlobalContext.get().get<OnboardApiInterface>().webLogin("alice@example.invalid", "password1").blockingGet()
        activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // commitNow() adds the fragment at once, so its views can be looked up straight away.
        if (showNews) activity.supportFragmentManager.beginTransaction().add(android.R.id.content, NewsFragment()).commitNow()
    }

    /**
     * Up to 100 rounds of idling the main looper, checking, then sleeping 50 ms, which is about 5
     * seconds in all; the check runs after idling so results just posted to the main thread are
     * seen.
     */
    private fun await(until: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(50)
        }
        throw AssertionError("not reached")
    }

    private fun titles(): List<String> {
        val list = activity.findViewById<RecyclerView>(R.id.news_fragment_recycler)
        // Reads only the attached children, not the adapter's count, and casts each row to
        // TextView, so any other row type would throw.
        return (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
    }

    @Test
    fun newsShownThenTheHomesRefreshShowsANewOne() {
        open(showNews = true)
        // The feed as first served holds exactly one entry.
        await { titles() == listOf("Canteen opens") }
        // Added on the server only; the app sees it only after the refresh below, and the next
        // await expects it at the top.
        backend.news += mutableMapOf("id" to "n2", "appId" to "a3", "senderId" to "p1", "title" to "Parking closed", "publishDate" to 2000L)
        // The activity-scoped HomeViewModel; setting its refresh flag is how the home asks the
        // feed to reload.
        val home = ViewModelProvider(activity).get(HomeViewModel::class.java)
        home.refreshRequested.value = true
        await { titles() == listOf("Parking closed", "Canteen opens") }
        // The flag is reset after the reload, so a later request can fire again.
        assertEquals(false, home.refreshRequested.value)
    }

    @Test
    fun anEmptyFeedShowsItsEmptyText() {
        // Emptied before open(), so the very first load returns nothing.
        backend.news.clear()
        open(showNews = true)
        val empty = activity.findViewById<TextView>(R.id.newsEmptyState)
        // Waits for both visibility and text, because either could be set first.
        await { empty.visibility == View.VISIBLE && empty.text.isNotEmpty() }
        assertEquals("You have no permission to see this.", empty.text.toString())
        // With no items the list itself is hidden and the refresh spinner has stopped.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.news_fragment_recycler).visibility)
        assertFalse(activity.findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.newsSwipeRefreshLayout).isRefreshing)
    }

    @Test
    fun aNewsRowOpensItsArticleWhoseOptionsShareItsWholeLink() {
        // No NewsFragment is added here; the feed is reached through the home's news menu entry.
        open()
        activity.findViewById<View>(R.id.homeMenuNews).performClick()
        await { titles() == listOf("Canteen opens") }
        activity.findViewById<RecyclerView>(R.id.news_fragment_recycler).getChildAt(0).performClick()
        // Re-queried on each call, because the article fragment does not exist until the row click
        // is handled; it gives null while there is none or more than one.
        val article = { activity.supportFragmentManager.fragments.filterIsInstance<ArticleFragment>().singleOrNull()?.view }
        await { article()?.findViewById<TextView>(R.id.articleTitle)?.text?.toString() == "Canteen opens" }
        // nextStartedActivity removes the intent it returns, so each call yields the activity
        // started since the last one.
        val opened = { shadowOf(activity).nextStartedActivity }
        // Profile and page links use the host without the port, while the share link below keeps
        // the whole address.
        val host = address.substringBefore(':')
        article()!!.findViewById<View>(R.id.articleAuthor).performClick()
        assertEquals("https://$host/profile/u2", opened().dataString)
        article()!!.findViewById<View>(R.id.articleSender).performClick()
        assertEquals("https://$host/page/news", opened().dataString)
        val teaser = article()!!.findViewById<TextView>(R.id.articleTeaser)
        (teaser.text as Spanned).getSpans(0, teaser.text.length, ClickableSpan::class.java).single().onClick(teaser)
        // The teaser holds exactly one ClickableSpan, whose target is an outside link and not the
        // instance.
        assertEquals("https://canteen.example.invalid/menu", opened().dataString)

        // Fires the options item as if tapped; the idle that follows lets the bottom sheet's
        // fragment transaction run so it can be found by tag.
        article()!!.findViewById<Toolbar>(R.id.articleToolbar).menu.performIdentifierAction(R.id.moreOptionsMenu, 0)
        shadowOf(Looper.getMainLooper()).idle()
        (activity.supportFragmentManager.findFragmentByTag("TimelineBottomSheet") as TimelineBottomSheet).requireView()
            .findViewById<View>(R.id.timelineSheetShare).performClick()
        // Sharing starts a chooser, so the link sits in the text extra of the intent wrapped in
        // EXTRA_INTENT.
        val shared = opened().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)
        assertEquals("https://$address/page/p1/apps/blog/a4/view/n1", shared)
    }
}
