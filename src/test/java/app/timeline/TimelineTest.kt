/*
 * Exercises timeline feeds, either a community's inside CommunityDetailsActivity or the personal
 * one in HomeActivity, against items seeded in the backend's maps. Tests seed posts with post,
 * open a screen with open or openHome, then poll the list's rows with await and act on them
 * through clicks. Outcomes are read from the backend's likes, subscriptions, items, messages and
 * reads, from the intents the activity started, and from the feed's view model. The helpers look
 * views up again on each call because the RecyclerView rebinds and replaces its rows.
 */
package app.timeline

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.chat.message.SharedPrefsStorage
import app.ui.callbacks.CommunityDetailsFragment
import community.SignedInTest
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.feature.communities.CommunityDetailsActivity
import com.quaranix.messenger.android.feature.home.HomeActivity
import com.quaranix.messenger.android.io.persistence.data.EventTimelineData
import com.quaranix.messenger.android.io.persistence.data.TimelineData
import contentapp.RefreshListener
import org.koin.core.context.GlobalContext
import share.ShareFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repository.TimelineLikeRepository

/** A timeline feed against the stand-in (a community's, the home's): its posts, refresh, likes, subscription, images, articles and share. */
@RunWith(RobolectricTestRunner::class)
class TimelineTest : SignedInTest() {
    private lateinit var activity: FragmentActivity

    /**
     * Stores a post in backend.items; created is System.nanoTime(), so each later call gets a
     * later time, and the extra pairs come last in mutableMapOf, so they override a default key:
     * "itemType" to "blog" replaces "post".
     */
    private fun post(id: String, text: String, senderId: String = "c1", vararg more: Pair<String, Any>) {
        backend.items[id] = mutableMapOf("id" to id, "itemType" to "post", "senderId" to senderId, "authorId" to "u1",
            "senderIds" to listOf(senderId), "message" to text, "attachments" to emptyList<Any>(), "webPreviews" to emptyList<Any>(),
            "created" to System.nanoTime(), "permissions" to mapOf("like" to true, "comment" to true, "delete" to true), *more)
    }

    private fun open() {
        val app = signIn()
        // The community id c1 in the intent extra matches the default senderId of post, so those
        // posts belong to this community's feed.
        val intent = Intent(app, CommunityDetailsActivity::class.java).putExtra(CommunityDetailsFragment.EXTRA_COMMUNITY_ID, "c1")
        activity = Robolectric.buildActivity(CommunityDetailsActivity::class.java, intent).setup().get()
    }

    /** Alice's home, on her personal timeline; gives the instance's host, as the app's links name it. */
    private fun openHome(): String {
        signIn()
        activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        return GlobalContext.get().get<SharedPrefsStorage>().getHost()
    }

    /**
     * Returns the first row whose item text equals text; first throws if no row matches, which
     * fails the test.
     */
    private fun rowOf(text: String) = (0 until list().childCount).map(::row).first { it.findViewById<TextView>(R.id.timelineItemText)?.text?.toString() == text }

    private fun list() = activity.findViewById<RecyclerView>(R.id.timelineFragmentRecyclerView)

    private fun row(i: Int) = list().getChildAt(i)

    /** The item rows' texts (not the home's write-a-post row). */
    private fun texts() = (0 until list().childCount).mapNotNull { row(it).findViewById<TextView>(R.id.timelineItemText)?.text?.toString() }

    /**
     * Robolectric's nextStartedActivity removes the intent it returns from the queue, so each call
     * reads the next started activity.
     */
    private fun opened() = shadowOf(activity).nextStartedActivity.dataString

    /**
     * The community feed lives in the child fragment manager of CommunityDetailsFragment, while
     * the home's feed, found by homeFeed, sits directly in the activity's fragment manager.
     */
    private fun feed() = activity.supportFragmentManager.fragments.first { it is CommunityDetailsFragment }
        .childFragmentManager.fragments.first() as TimelineFragment

    private fun homeFeed() = activity.supportFragmentManager.fragments.filterIsInstance<TimelineFragment>().first()

    /** The timeline items the list's rows show now. */
    private fun shownItems() = (0 until list().childCount).mapNotNull { (list().getChildViewHolder(row(it)) as BaseTimelineItemViewHolder).timelineItem?.item }

    @Test
    fun feedShowsPostsRefreshesAndLikes() {
        post("p1", "first")
        post("p2", "second")
        open()
        // The newer post "second" is expected above "first".
        await { texts() == listOf("second", "first") }
        post("p3", "third")
        RefreshListener(feed()).onRefresh()
        // After the refresh the check accepts "third" either appended below the two earlier posts
        // or placed at the top.
        await { texts() == listOf("second", "first", "third") || texts().firstOrNull() == "third" }
        assertTrue("third" in texts())
        await { !activity.findViewById<SwipeRefreshLayout>(R.id.timelineSwipeRefreshLayout).isRefreshing }

        // The like view is found through the index of "first" on each call, because the refresh
        // may have moved that row.
        val like = { row(texts().indexOf("first")).findViewById<TextView>(R.id.timelineItemLike) }
        like().performClick()
        await { like().text == "1" }
        // A like adds u1 to the backend's like set for p1 and the counter shows "1"; the second
        // click must empty the set and show "0".
        assertEquals(setOf("u1"), backend.likes["p1"])
        like().performClick()
        await { like().text == "0" }
        assertTrue(backend.likes["p1"]!!.isEmpty())
    }

    @Test
    fun subscribeToggles() {
        post("p1", "first")
        open()
        await { texts() == listOf("first") }
        // Checks the backend's subscription list for u1 for an entry targeting p1; the subscribe
        // button's selected state must follow it both ways.
        val subscribed = { backend.subscriptions["u1"].orEmpty().any { it["targetId"] == "p1" } }
        row(0).findViewById<View>(R.id.timelineItemSubscribe).performClick()
        await { subscribed() && row(0).findViewById<View>(R.id.timelineItemSubscribe).isSelected }
        row(0).findViewById<View>(R.id.timelineItemSubscribe).performClick()
        await { !subscribed() && !row(0).findViewById<View>(R.id.timelineItemSubscribe).isSelected }
    }

    @Test
    fun theHomesFeedOpensAPostsImageAndAnArticleByItsLineAndItsRow() {
        post("p1", "our run", "u1", "attachments" to listOf(mapOf("id" to "at1", "fileId" to "f9", "fileName" to "run.jpg",
            "mimeType" to "image/jpeg", "downloadUrl" to "/web/files/f9/content")))
        post("b1", "new on the blog", "u1", "itemType" to "blog", "article" to mapOf("id" to "ar9", "title" to "Spring run",
            "sender" to mapOf("id" to "p1"), "app" to mapOf("id" to "a4"), "target" to mapOf("params" to mapOf("articleId" to "ar9", "appId" to "a4", "senderId" to "p1"))))
        val host = openHome()
        await { texts().toSet() == setOf("our run", "new on the blog") }
        rowOf("our run").findViewById<View>(R.id.timelineItemImages).performClick()
        assertEquals("https://$host/web/files/f9/content", opened())
        val article = rowOf("new on the blog").findViewById<TextView>(R.id.timelineItemArticle)
        assertEquals("Spring run", article.text.toString())
        article.performClick()
        // The article title and the whole row both open the same /articles/ar9 link.
        assertEquals("https://$host/articles/ar9", opened())
        rowOf("new on the blog").performClick()
        assertEquals("https://$host/articles/ar9", opened())
    }

    @Test
    fun shareSendsThePostsLinkToAChat() {
        // A group chat with u1 as member is the only chat the share sheet is expected to list.
        backend.channels["ch1"] = mutableMapOf("id" to "ch1", "name" to "Team", "type" to "GROUP", "memberIds" to listOf("u2", "u1"),
            "roles" to mapOf("u2" to "ADMIN", "u1" to "MEMBER"), "mutedBy" to emptyList<String>())
        post("p1", "our run", "u1")
        openHome()
        await { texts() == listOf("our run") }
        rowOf("our run").findViewById<View>(R.id.timelineItemShare).performClick()
        val share = { activity.supportFragmentManager.findFragmentByTag("ShareFragment") as ShareFragment? }
        val chats = { share()?.view?.findViewById<RecyclerView>(R.id.shareChats) }
        await { chats()?.childCount == 1 }
        assertEquals("Team", chats()!!.getChildAt(0).findViewById<TextView>(R.id.chatRowName).text.toString())
        chats()!!.getChildAt(0).performClick()
        // The share fragment must be gone after a chat is picked, and the chat's messages must
        // hold exactly the post's link, built from getDomain rather than getHost.
        await { share() == null }
        assertEquals(listOf("https://${GlobalContext.get().get<SharedPrefsStorage>().getDomain()}/timeline/item/p1"), backend.messages["ch1"]!!.map { it["text"] })
    }

    @Test
    fun deleteRemovesThePost() {
        post("p1", "first")
        open()
        await { texts() == listOf("first") }
        row(0).findViewById<View>(R.id.timelineItemHeader).performClick()
        // Tapping the header shows the options dialog through a posted transaction; idling the
        // main looper lets it be added before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle()
        val options = activity.supportFragmentManager.findFragmentByTag("TimelineItemOptionsDialog") as DialogFragment
        (options.dialog as AlertDialog).listView.performItemClick(null, 0, 0)
        await { "p1" !in backend.items }
    }

    @Test
    fun theFeedShowsItsPostsAgainWhenItsViewIsMadeAgain() {
        post("p1", "first")
        open()
        await { texts() == listOf("first") }
        val feed = feed()
        // Detaching and attaching the fragment destroys and recreates its view while the fragment
        // itself stays, and the new view must show the post again.
        feed.parentFragmentManager.beginTransaction().detach(feed).commitNow()
        feed.parentFragmentManager.beginTransaction().attach(feed).commitNow()
        await { texts() == listOf("first") }
    }

    @Test
    fun newItemsAreToldOnlyWhenThereAreSome() {
        post("p1", "our run", "u1")
        // Marking p1 as read for u1 means the first check finds nothing new and hasNewItems is
        // false; after p2 is added the second check must report true.
        backend.reads["u1"] = mutableSetOf("p1")
        openHome()
        await { texts() == listOf("our run") }
        val viewModel = homeFeed().viewModel
        // loadNewTimelineItems returns a handle whose isCompleted is polled, so the flag is read
        // only after the check has finished.
        var check = viewModel.loadNewTimelineItems()
        await { check.isCompleted }
        assertFalse(viewModel.hasNewItems.value!!)
        post("p2", "from bob", "u1")
        check = viewModel.loadNewTimelineItems()
        await { check.isCompleted }
        assertTrue(viewModel.hasNewItems.value!!)
    }

    @Test
    fun aTappedEventOpensOnlyItself() {
        post("e1", "e1", "u1", "itemType" to "event")
        post("e2", "e2", "u1", "itemType" to "event")
        val host = openHome()
        await { texts().toSet() == setOf("e1", "e2") }
        // The stand-in's items carry no event data: the store gets the event each one shows.
        val store = GlobalContext.get().get<TimelineLikeRepository>()
        // Each event row is given event data straight in the local store by id; the wait after it
        // makes sure both shown items carry it before tapping.
        listOf("e1", "e2").forEach { store.timelineDao.createOrUpdateTimelineData(it, TimelineData(id = it, text = it, event = EventTimelineData("summer-party"))) }
        await { shownItems().size == 2 && shownItems().all { it.data?.event != null } }
        val viewModel = homeFeed().viewModel
        var checks = 0
        // Counting eventPermission emissions shows when each tap has been handled.
        viewModel.eventPermission.observeForever { checks++ }
        rowOf("e1").performClick()
        await { checks == 1 }
        // Drains every intent started so far, so what follows holds only what the second tap
        // started.
        while (shadowOf(activity).nextStartedActivity != null) Unit
        rowOf("e2").performClick()
        await { checks == 2 }
        val opened = generateSequence { shadowOf(activity).nextStartedActivity?.dataString }.toList()
        // Every intent started after the tap on e2 must point at e2's item link; a link for e1
        // would break this.
        assertTrue(opened.isNotEmpty() && opened.all { it == "https://$host/timeline_item/e2" })
    }

    @Test
    fun aWikiItemKeepsItsTextWithItsArticlesPermissions() {
        post("w1", "our wiki", "u1", "itemType" to "wiki", "article" to mapOf("id" to "ar1", "title" to "Welcome",
            "sender" to mapOf("id" to "p1"), "app" to mapOf("id" to "a1")))
        openHome()
        // Waits until the single shown wiki item has the subscribe permission, then checks its
        // text was kept.
        await { shownItems().singleOrNull()?.permissions?.subscribe == true }
        assertEquals(listOf("our wiki"), texts())
    }
}
