/*
 * These Robolectric tests check the widget rows of the content app screen set up by
 * ContentAppScreenTest. Each test takes the shown list and uses `row` to find the row that holds a
 * given view id. It then checks that row's texts, the activity a click starts, or the HTML the
 * WebView last loaded. Link checks read each click's started activity from the activity's shadow.
 * The teaser and button links are expected under the domain stored as CUSTOM_DOMAIN, while the
 * image link keeps its own host.
 */
package contentapp

import android.preference.PreferenceManager
import android.view.View
import app.di.CUSTOM_DOMAIN
import android.webkit.WebView
import android.widget.TextView
import com.quaranix.cariweb.engage.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The content app page's list shows each widget through its holder. */
@RunWith(RobolectricTestRunner::class)
class ContentAppWidgetsTest : ContentAppScreenTest() {
    @Test
    fun widgetsShown() {
        val list = shownList()
        assertEquals("Hello from the intranet", row(list, R.id.textWidgetText).findViewById<TextView>(R.id.textWidgetText).text.toString())
        val video = row(list, R.id.videoWidgetTitle)
        assertEquals("Tour" to "Our office", video.findViewById<TextView>(R.id.videoWidgetTitle).text.toString() to
            video.findViewById<TextView>(R.id.videoWidgetDescription).text.toString())
        assertEquals("bob@example.invalid", row(list, R.id.email).findViewById<TextView>(R.id.email).text.toString())
    }

    @Test
    fun teaserButtonAndImageOpenTheirLinks() {
        val list = shownList()
        // Each view is looked up inside the row found by its own id. Only the first two are
        // TextViews, which is why only they are cast for their text.
        val views = listOf(R.id.teaserSlideHeadline, R.id.buttonWidget, R.id.imageWidgetImage).map { row(list, it).findViewById<View>(it) }
        assertEquals(listOf("Canteen opens", "Book a room"), views.take(2).map { (it as TextView).text.toString() })
        // The teaser is clicked through the headline's parent, the slide, not the headline itself.
        // Each started activity is read right after its click, so the list keeps the order teaser,
        // button, image.
        val links = listOf(views[0].parent as View, views[1], views[2]).map {
            it.performClick()
            shadowOf(fragment.requireActivity()).nextStartedActivity.dataString
        }
        val instance = "https://" + PreferenceManager.getDefaultSharedPreferences(fragment.requireContext()).getString(CUSTOM_DOMAIN, null)
        assertEquals(listOf("$instance/pages/news", "$instance/pages/rooms", "https://example.invalid/gallery"), links)
    }

    @Test
    fun richTextStylesTakeTheAppsColours() {
        // ShadowWebView keeps the arguments of the last loadDataWithBaseURL call. The checks below
        // look for the app's colour values inside that page's CSS.
        val page = shadowOf(row(shownList(), R.id.webView).findViewById<WebView>(R.id.webView)).lastLoadDataWithBaseURL
        assertTrue(page.data.contains("--link-color: #1e88e5;"))
        assertTrue(page.data.contains("video { background-color: #f5f7f8; }"))
        assertTrue(page.data.contains("color: #3d4a55; }"))
    }

    @Test
    fun richTextSingleFileAndArticlesShown() {
        val list = shownList()
        val page = shadowOf(row(list, R.id.webView).findViewById<WebView>(R.id.webView)).lastLoadDataWithBaseURL
        assertEquals("https://127.0.0.1/", page.baseUrl)
        assertTrue(page.data.contains("<div class=\"fr-view\"><p>Rich <b>text</b></p></div>"))
        val file = row(list, R.id.fileName)
        assertEquals(listOf("Plan.pdf", "Documents"), listOf(R.id.fileName, R.id.fileOrigin).map { file.findViewById<TextView>(it).text.toString() })
        // Only the start of the info line, the file kind and date, is checked. Whatever follows
        // the date is left open.
        assertTrue(file.findViewById<TextView>(R.id.fileInfo).text.startsWith("PDF document · Nov 1"))
        file.performClick()
        // The `!!` makes the test fail with an exception if the started intent carries no data
        // URI.
        assertTrue(shadowOf(fragment.requireActivity()).nextStartedActivity.dataString!!.endsWith("/web/files/f1/content"))
        // The recommended-articles row is found by its empty-state text, which is shown together
        // with the widget title.
        val articles = row(list, R.id.noArticleText)
        assertEquals(listOf("Read next", "There are no articles to suggest."), listOf(R.id.recommendedBlogWidgetTitle, R.id.noArticleText).map { articles.findViewById<TextView>(it).text.toString() })
    }
}
