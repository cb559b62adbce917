/*
 * The test signs in, opens the "Wiki" app of page p1 and waits for the article list. It checks the
 * single row's texts and its two click targets. The sender label opens the page's profile URL,
 * while the row container opens a WikiArticleFragment in the activity's content frame. That
 * fragment's more-options item then shows a TimelineBottomSheet carrying the article's share data.
 * Each step after a click waits with `await`, because loading and fragment changes are
 * asynchronous.
 */
package wiki

import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.share.ShareData
import app.timeline.TimelineBottomSheet
import app.wiki.WikiArticleFragment
import com.quaranix.cariweb.engage.android.R
import community.SignedInTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A page's wiki app lists its articles from the server stand-in; a row's sender opens the profile, the row the article, whose options share it. */
@RunWith(RobolectricTestRunner::class)
class WikiTest : SignedInTest() {

    @Test
    fun wikiListShowsArticlesAndOpensThem() {
        signIn()
        val wiki = openApp("p1", "Wiki")
        val page = wiki.requireActivity()
        val list = wiki.requireView().findViewById<RecyclerView>(R.id.articleList)
        // The RecyclerView lays out rows only after the server answers, so the test waits before
        // counting.
        await { list.childCount > 0 }
        assertEquals(1, list.childCount)
        val row = list.getChildAt(0)
        assertEquals("Welcome", row.findViewById<TextView>(R.id.articleTitle).text.toString())
        assertEquals("News", row.findViewById<TextView>(R.id.articleSender).text.toString())
        // Only the year is checked, since the rest of the date's text depends on formatting.
        assertTrue(row.findViewById<TextView>(R.id.articleLastUpdate).text.contains("2023"))
        row.findViewById<TextView>(R.id.articleSender).performClick()
        assertEquals("https://127.0.0.1/profile/p1", shadowOf(page).nextStartedActivity.dataString)

        row.findViewById<android.view.View>(R.id.articleContainer).performClick()
        // A lambda is used so every call looks up the fragment shown at that moment, not the one
        // from before the click.
        val shown = { page.supportFragmentManager.findFragmentById(android.R.id.content) }
        // The test waits until the article's view model holds loaded data, and only then reads its
        // toolbar.
        await { (shown() as? WikiArticleFragment)?.viewModel()?.responseLiveData?.value?.data != null }
        val article = shown() as WikiArticleFragment
        val toolbar = article.requireView().findViewById<Toolbar>(R.id.wikiArticleToolbar)
        assertEquals("Wiki", toolbar.title.toString())
        // The menu item is triggered directly. The sheet is added to the fragment's child fragment
        // manager asynchronously, hence the wait for its tag.
        toolbar.menu.performIdentifierAction(R.id.moreOptionsMenu, 0)
        await { article.childFragmentManager.findFragmentByTag("TimelineBottomSheet") != null }
        // The expected ShareData names the article "ar1" of the wiki app, under page "news".
        assertEquals(ShareData("page", "news", "wiki", "ar1"), (article.childFragmentManager.findFragmentByTag("TimelineBottomSheet") as TimelineBottomSheet).shareData)
    }
}
