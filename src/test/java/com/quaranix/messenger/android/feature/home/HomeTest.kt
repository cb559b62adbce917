/*
 * Runs the app from login to home in one test against the backend. It seeds a post and two
 * channels and points the app at the backend through the custom domain preference. It logs in from
 * the onboarding screen and builds the home screen from the intent that login started. On home it
 * walks the timeline, news, chats and the other menu entries in turn, waiting on asynchronous
 * loads before each assertion. tapOpens clicks a view and builds the screen it started; texts
 * reads the text of the laid-out rows.
 */
package com.quaranix.messenger.android.feature.home

import android.app.Activity
import android.content.Intent
import android.preference.PreferenceManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.di.CUSTOM_DOMAIN
import app.messages.MessageDaoWrapper
import app.timeline.TimelineFragment
import chat.ChatFragment
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.feature.channel.ChannelActivity
import com.quaranix.messenger.android.feature.channel.GroupChannelActivity
import com.quaranix.messenger.android.feature.communities.CommunitiesListActivity
import com.quaranix.messenger.android.feature.createchannel.single.CreateChannelActivity
import com.quaranix.messenger.android.feature.onboard.OnBoardingActivity
import com.quaranix.messenger.android.feature.settings.SettingsActivity
import com.quaranix.messenger.android.io.persistence.data.SyncingState
import community.SignedInTest
import entity.Message
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import model.Contact
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Alice logs in from the launcher and lands on the home with her timeline; each menu entry and a chat row opens its screen. */
@RunWith(RobolectricTestRunner::class)
class HomeTest : SignedInTest() {
    /**
     * Resolved lazily, so the application is read only once a test runs.
     */
    private val app by lazy { RuntimeEnvironment.getApplication() }

    /**
     * Rows that have no view with that id are skipped by mapNotNull instead of failing.
     */
    private fun texts(list: RecyclerView, id: Int) = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(id)?.text?.toString() }

    /** Taps the view and gives the screen it starts, set up from the intent. */
    private fun <T : Activity> tapOpens(from: Activity, id: Int, screen: Class<T>): T {
        from.findViewById<View>(id).performClick()
        val intent = shadowOf(from).nextStartedActivity
        // Fails if the tap started a different screen; the returned activity is built from that
        // same intent, so its extras apply.
        assertEquals(screen.name, intent.component!!.className)
        return Robolectric.buildActivity(screen, intent).setup().get()
    }

    @Test
    fun loginLandsOnThePersonalTimelineAndTheMenuOpensEachArea() {
        // Seeded before login so that home's first loads find them: one post by u1, a group
        // channel ch1 named Team, and a single channel ch2 with no name between u1 and u2.
        backend.items["p1"] = mutableMapOf("id" to "p1", "itemType" to "post", "senderId" to "u1", "authorId" to "u1", "senderIds" to listOf("u1"),
            "message" to "Hello from Alice", "attachments" to emptyList<Any>(), "webPreviews" to emptyList<Any>(), "created" to 1L, "permissions" to mapOf("like" to true))
        backend.channels["ch1"] = mutableMapOf("id" to "ch1", "name" to "Team", "type" to "GROUP", "memberIds" to listOf("u2", "u1"),
            "roles" to mapOf("u2" to "ADMIN", "u1" to "MEMBER"), "mutedBy" to emptyList<String>())
        backend.channels["ch2"] = mutableMapOf("id" to "ch2", "type" to "SINGLE", "memberIds" to listOf("u1", "u2"),
            "roles" to mapOf("u2" to "MEMBER", "u1" to "MEMBER"), "mutedBy" to emptyList<String>())
        // commit writes synchronously, so the backend's address is stored before the onboarding
        // screen makes any request.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(CUSTOM_DOMAIN, backend.start()).commit()

        val onBoarding = Robolectric.buildActivity(OnBoardingActivity::class.java).setup().get()
        onBoarding.findViewById<View>(R.id.primaryButton).performClick()
        // The primary button leads to the login form, whose views appear asynchronously, so the
        // test waits for the login button to exist.
        await { onBoarding.findViewById<View>(R.id.loginButton) != null }
        onBoarding.findViewById<EditText>(R.id.usernameInput).setText("alice@example.invalid")
        onBoarding.findViewById<EditText>(R.id.passwordInput).setText("password1")
        onBoarding.findViewById<View>(R.id.loginButton).performClick()
        // peekNextStartedActivity leaves the intent queued, so the next line can take it with
        // nextStartedActivity and build home from it.
        await { shadowOf(app).peekNextStartedActivity()?.component?.className == HomeActivity::class.java.name }
        val home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val title = { home.findViewById<TextView>(R.id.home_fragment_toolbar_title).text.toString() }
        val shown = { home.supportFragmentManager.findFragmentById(R.id.homeContent) }

        // the personal timeline: the composer's row, then Alice's post
        assertEquals("Timeline", title())
        // The shown fragment's arguments select u1's personal timeline and grant the right to post
        // to it.
        assertEquals(listOf("u1", "personal", true), (shown() as TimelineFragment).requireArguments()
            .run { listOf(getString("senderId"), getString("timelineType"), getBoolean("createTimelineItemPermission")) })
        await { texts(home.findViewById(R.id.timelineFragmentRecyclerView), R.id.timelineItemText) == listOf("Hello from Alice") }

        // News, and News again refreshes it
        home.findViewById<View>(R.id.homeMenuNews).performClick()
        val news = { (0 until home.findViewById<RecyclerView>(R.id.news_fragment_recycler).childCount)
            .map { (home.findViewById<RecyclerView>(R.id.news_fragment_recycler).getChildAt(it) as TextView).text.toString() } }
        // A second tap on News reloads the list, and the newly added item is expected above the
        // existing one.
        await { title() == "News" && news() == listOf("Canteen opens") }
        backend.news += mutableMapOf("id" to "n2", "appId" to "a3", "senderId" to "p1", "title" to "Parking closed", "publishDate" to 2000L)
        home.findViewById<View>(R.id.homeMenuNews).performClick()
        await { news() == listOf("Parking closed", "Canteen opens") }

        // Chats: Bob's channel synced from the server, with his message as stored on arrival, and opened by a tap; the single chat under Bob's name
        runBlocking(Dispatchers.IO) {
            // The message is saved straight into the local store together with its sender's
            // contact, so the chat row can show the sender's name, the text and an unread count.
            GlobalContext.get().get<MessageDaoWrapper>().saveMessages(mapOf(Message("ch1", "hello", 5L, "u2", 5L, SyncingState.DELIVERED) to emptyList()),
                listOf(Contact(id = "u2", created = 0L, displayName = "Bob", typeName = "user")))
        }
        home.findViewById<View>(R.id.homeMenuChats).performClick()
        await { title() == "Chats" && shown() is ChatFragment }
        val chats = (shown() as ChatFragment).binding().recyclerView
        // The single channel ch2 has no name and is expected to be titled with the other member's
        // display name.
        await { texts(chats, R.id.chatRowName) == listOf("Team", "Bob") }
        // The first row, Team, shows the last message prefixed with its sender's name and an
        // unread count of 1.
        assertEquals(listOf("Bob: hello", "1"), listOf(R.id.chatRowMessage, R.id.chatRowUnread).map { texts(chats, it).first() })
        chats.getChildAt(0).performClick()
        val channel = shadowOf(home).nextStartedActivity
        // Tapping the group row starts the group channel screen with ch1 in the channel id extra.
        assertEquals(listOf(GroupChannelActivity::class.java.name, "ch1"), listOf(channel.component!!.className, channel.getStringExtra(ChannelActivity.EXTRA_CHANNEL_ID)))

        // the new chat, the communities, the settings and the change of password
        assertNotNull(tapOpens(home, R.id.floatActionButton, CreateChannelActivity::class.java).findViewById(R.id.contacts_list))
        val communities = tapOpens(home, R.id.homeMenuCommunities, CommunitiesListActivity::class.java)
        await { communities.findViewById<View>(R.id.communitiesList) != null }
        assertNotNull(tapOpens(home, R.id.homeMenuSettings, SettingsActivity::class.java).findViewById(R.id.settingsFeedbackReminder))
        // Change password reuses the onboarding screen, which is expected to show the current
        // password field.
        val password = tapOpens(home, R.id.homeMenuChangePassword, OnBoardingActivity::class.java)
        await { password.findViewById<View>(R.id.currentPasswordInput) != null }
    }
}
