/*
 * Checks that the home screen receives other users' posts and comments live. The backend records
 * each socket's subscriptions, so the tests first wait until the app has subscribed to the
 * relevant destination and only then have a second user write through plain HTTP calls to the
 * backend. openPersonalTimeline seeds one post, signs in, remembers the backend host and opens
 * HomeActivity; the tests then poll the RecyclerViews with await until the pushed text shows.
 */
package app.timeline

import android.preference.PreferenceManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.di.CUSTOM_DOMAIN
import community.SignedInTest
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.feature.home.HomeActivity
import com.quaranix.messenger.android.feature.home.news.CommentsFragment
import okhttp3.FormBody
import okhttp3.JavaNetCookieJar
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** With Alice's personal timeline open, what Bob posts and comments on the stand-in comes over the web socket. */
@RunWith(RobolectricTestRunner::class)
class LiveUpdatesTest : SignedInTest() {
    private lateinit var activity: HomeActivity
    private lateinit var host: String

    // The app binds its WebSocketService on resume; Robolectric creates bound services only when asked.
    @Before
    fun bindRealServices() { System.setProperty("robolectric.bindRealServices", "true") }

    /**
     * Clears the property again after every test so that the setting does not carry over to other
     * tests in the same JVM.
     */
    @After
    fun noRealServices() { System.clearProperty("robolectric.bindRealServices") }

    /** Bob, signed in to the stand-in, calls [path] with [json]. */
    private fun asBob(path: String, json: String) {
        // A new client with its own in-memory cookie jar keeps the session cookie from the auth
        // call and sends it with the second call; execute() runs each request synchronously and
        // close() frees the response.
        val bob = OkHttpClient.Builder().cookieJar(JavaNetCookieJar(java.net.CookieManager())).build()
        val call = { request: RequestBody, at: String -> bob.newCall(Request.Builder().url("https://$host/web/$at").post(request).build()).execute().close() }
        call(FormBody.Builder().add("username", "bob@example.invalid").add("password", "password2").build(), "auth")
        call(json.toRequestBody("application/json".toMediaType()), path)
    }

    /** The home on Alice's personal timeline, with one post of hers. */
    private fun openPersonalTimeline() {
        backend.items["p1"] = mutableMapOf("id" to "p1", "itemType" to "post", "senderId" to "u1", "authorId" to "u1", "senderIds" to listOf("u1"),
            "message" to "mine", "attachments" to emptyList<Any>(), "webPreviews" to emptyList<Any>(), "created" to 1L)
        val app = signIn()
        // The host is read from the CUSTOM_DOMAIN preference that signIn leaves behind; the
        // non-null assertion makes the test fail at once if that preference is missing.
        host = PreferenceManager.getDefaultSharedPreferences(app).getString(CUSTOM_DOMAIN, null)!!
        activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        await { feedTexts() == listOf("mine") }
    }

    /**
     * True once any socket the backend tracks lists the destination among its subscriptions.
     */
    private fun subscribed(destination: String) = backend.sockets.values.any { destination in it.values }

    /**
     * findViewById is nullable here so that before the timeline fragment is shown the result is an
     * empty list rather than an exception, which lets await keep polling.
     */
    private fun feedRows() = activity.findViewById<RecyclerView?>(R.id.timelineFragmentRecyclerView)?.run { (0 until childCount).map { getChildAt(it) } }.orEmpty()

    /**
     * Rows without a timelineItemText view are skipped, so only item texts are compared.
     */
    private fun feedTexts() = feedRows().mapNotNull { it.findViewById<TextView>(R.id.timelineItemText)?.text?.toString() }

    @Test
    fun postOfAnotherUserShowsInTheFeed() {
        openPersonalTimeline()
        // Waiting for the subscription before posting means the push is sent only once the app is
        // listening on /topic/timeline.
        await { subscribed("/topic/timeline") }
        asBob("timeline-items", """{"senderId":"u1","senderIds":["u1"],"targetTypeName":"post","rawData":{"claim":"from bob"},"attachments":[],"webPreviews":{"previews":[]}}""")
        await { "from bob" in feedTexts() }
    }

    @Test
    fun commentOfAnotherUserShowsInTheOpenPost() {
        openPersonalTimeline()
        // Taps the first row that has item text, skipping rows without it, to open that post's
        // details.
        feedRows().first { it.findViewById<TextView>(R.id.timelineItemText) != null }.performClick()
        await { activity.findViewById<View>(R.id.timelineActions) != null }
        activity.findViewById<View>(R.id.timelineActions).performClick()
        // The comments screen subscribes to a per-item destination; the comment is posted only
        // after that subscription exists.
        await { subscribed("/topic/comments/timeline_item/p1") }
        asBob("comments", """{"targetId":"p1","targetType":"timeline_item","message":"nice one"}""")
        // A lambda so each poll finds the current CommentsFragment and its list again instead of
        // holding a stale view.
        val comments = { activity.supportFragmentManager.fragments.filterIsInstance<CommentsFragment>().first().requireView().findViewById<RecyclerView>(R.id.commentList) }
        await { comments().childCount == 1 && comments().getChildAt(0).findViewById<TextView>(R.id.commentMessage).text == "nice one" }
    }
}
