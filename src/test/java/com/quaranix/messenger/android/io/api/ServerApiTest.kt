/*
 * Calls the app's Retrofit interfaces as its own Koin modules build them, against a test backend
 * on loopback. Each call therefore goes through the clients and converters the app itself
 * resolves. setUp writes the backend's host into the CUSTOM_DOMAIN preference before any service
 * is resolved, and tearDown stops Koin only if setUp started it. Each test logs in through
 * webLogin first. It then checks both the HTTP answers and the backend's stored maps: users,
 * messages, channels, items, subscriptions, senders and time tracking.
 */
package com.quaranix.messenger.android.io.api

import android.preference.PreferenceManager
import app.di.CUSTOM_DOMAIN
import app.di.apiModule
import app.di.networkModule
import backend.BackendTest
import com.quaranix.messenger.android.io.model.UserRole
import com.quaranix.messenger.android.io.model.receive.TimelineItemType
import com.quaranix.messenger.android.io.model.send.*
import com.quaranix.messenger.android.io.persistence.data.ChannelType
import com.quaranix.messenger.android.io.persistence.data.Subscription
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit

/** The app's own Retrofit services from its Koin graph, against the server stand-in on loopback. */
@RunWith(RobolectricTestRunner::class)
class ServerApiTest : BackendTest() {
    /**
     * This is true only when setUp started Koin itself. A graph already running in GlobalContext
     * is reused and left running.
     */
    private var startedKoin = false
    private lateinit var host: String
    private lateinit var koin: Koin
    private lateinit var api: CoyoApiInterface
    private lateinit var onboard: OnboardApiInterface

    @Before
    fun setUp() {
        // backend.start() returns the host string, which is kept in host so a test can restore it
        // after changing CUSTOM_DOMAIN. commit writes synchronously, so the services resolved
        // below already see the host.
        val app = RuntimeEnvironment.getApplication()
        // the instance-URL setting points the app at the stand-in
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(CUSTOM_DOMAIN, backend.start().also { host = it }).commit()
        // getOrNull returns a graph that is already running. Only when there is none is a graph
        // started here, with just networkModule and apiModule, and startedKoin records that for
        // tearDown.
        koin = GlobalContext.getOrNull() ?: startKoin { androidContext(app); modules(networkModule, apiModule) }.koin.also { startedKoin = true }
        // Both services are resolved by their type alone, with no qualifier.
        api = koin.get()
        onboard = koin.get()
    }

    @After
    fun tearDown() {
        // Stopping only a graph this class started leaves other users of GlobalContext intact
        // between tests.
        if (startedKoin) stopKoin()
    }

    /**
     * Returns just the HTTP status code. The defaults log in as the user stored under u1, and
     * later calls in a test act as whichever user logged in last.
     */
    private fun login(user: String = "alice@example.invalid", password: String = "password1") =
        onboard.webLogin(user, password).blockingGet().code()

    @Test
    fun networkModuleAndApiModuleLoad() {
        // Each named OkHttpClient is fetched only to prove its definition resolves; a missing
        // qualifier makes koin.get throw.
        listOf("BaseHttpClient", "OnboardHttpClient", "WebLoginHttpClient", "TokenHttpClient", "SocketHttpClient")
            .forEach { koin.get<OkHttpClient>(named(it)) }
        // Every listed class is resolved by its KClass, so the test fails at the first type the
        // two modules cannot build.
        listOf(service.AccountService::class, service.BlogService::class, service.ChannelService::class, service.CommentService::class,
            service.FileService::class, service.GroupService::class, service.LikeService::class, service.MessageService::class,
            service.PageService::class, service.SearchService::class, service.TimelineService::class, service.UserService::class,
            session.Session::class, session.Session.Provider::class, com.quaranix.messenger.android.io.network.NetworkStatus::class,
            download.FetchDownloader::class, script.ScriptLoader::class, android.webkit.CookieManager::class,
            android.webkit.WebStorage::class, com.quaranix.messenger.android.io.adapter.SocketAdapter::class, com.squareup.moshi.Moshi::class)
            .forEach { koin.get<Any>(it) }
        // a service made before the instance is set calls the instance set when it calls
        val prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
        // .invalid is a reserved top-level domain, so a request that still used that host could
        // reach no server. The token call succeeding after the real host is restored shows that
        // the base URL is taken at call time.
        prefs.edit().putString(CUSTOM_DOMAIN, "unset.invalid").commit()
        val early = koin.get<Retrofit.Builder>(named("JsonRetrofit")).build().create(OnboardApiInterface::class.java)
        prefs.edit().putString(CUSTOM_DOMAIN, host).commit()
        assertTrue(early.getCsrfToken().blockingGet().token!!.isNotEmpty())
    }

    @Test
    fun session_loginChecksCredentials_changePasswordChangesThem() {
        // The token fetched here is the only one changePassword accepts below. A forged token
        // gives 403, and a wrong old password gives 400.
        val csrf = onboard.getCsrfToken().blockingGet().token!!
        assertEquals(401, login(password = "wrong"))
        assertEquals("Company SSO", onboard.getAuthProviders().blockingGet()[0].displayName)
        assertEquals(200, login())
        assertEquals("Alice", onboard.getCurrentUser().blockingGet().displayName)
        assertEquals(403, onboard.changePassword("forged", ChangePasswordRequest("password1", "secret123")).blockingGet().code())
        assertEquals(400, onboard.changePassword(csrf, ChangePasswordRequest("nope", "secret123")).blockingGet().code())
        assertEquals(200, onboard.changePassword(csrf, ChangePasswordRequest("password1", "secret123")).blockingGet().code())
        // The new password is checked in two places: in the backend's user map, and by logging in,
        // where the old password now gives 401.
        assertEquals("secret123", backend.users["u1"]!!["password"])
        assertEquals(401, login(password = "password1"))
        assertEquals(200, login(password = "secret123"))
    }

    @Test
    fun channels_postedMessageIsStoredAndListed() = runBlocking {
        login()
        // The creator u1 and the member u2 come back as memberIds, in that order.
        val channel = api.createChannel(CreateChannelRequest("u1", "Team", ChannelType.GROUP, listOf("u2"))).blockingGet().body()!!
        assertEquals(listOf("u1", "u2"), channel.memberIds)
        val sent = SendMessageRequest("m1", SendMessageRequest.MessageData("Hello"), listOf(SendMessageRequest.Attachment("f1", "a.png", "image/png")))
        assertEquals("Hello", api.postSingleMessage(channel.id, sent).body()!!.text)
        assertEquals(listOf("m1"), api.getMessages(channel.id).body()!!.map { it.id })
        // The attachment is checked in the raw stored message map. It sits under
        // attachmentResponse as a list of maps, and the first map's fileName must be the name that
        // was sent.
        assertEquals("a.png", backend.messages[channel.id]!![0]["attachmentResponse"].let { (it as List<Map<*, *>>)[0]["fileName"] })
        assertEquals(listOf("u1"), api.muteOrUnmuteChannel(channel.id, "u1").blockingGet().body()!!.mutedBy)
        assertEquals("Renamed", api.updateChannel(channel.id, UpdateChannelRequest("Renamed", listOf("u1", "u2"))).blockingGet().body()!!.name)
        assertEquals(UserRole.ADMIN, api.updateUserRole(channel.id, "u2", UpdateUserRoleRequest(UserRole.ADMIN)).blockingGet().body()!!.roles["u2"])
        assertTrue(api.deleteChatMessage(channel.id, "m1").isSuccessful)
        assertTrue(backend.messages[channel.id]!!.isEmpty())
        assertTrue(api.removeUser(channel.id, "u2").blockingGet().isSuccessful)
        assertEquals(listOf("u1"), backend.channels[channel.id]!!["memberIds"])
        // A SINGLE channel between the same two users is not duplicated: creating it again returns
        // the same id.
        val single = api.createChannel(CreateChannelRequest("u1", null, ChannelType.SINGLE, listOf("u2"))).blockingGet().body()!!
        assertEquals(single.id, api.createChannel(CreateChannelRequest("u1", null, ChannelType.SINGLE, listOf("u2"))).blockingGet().body()!!.id)
        api.registerDevice("u1", RegisterDeviceRequest("Robo phone", "token", null, 4, null)).blockingGet()
        // single() fails unless the backend holds exactly one device.
        assertEquals("Robo phone", backend.devices.single()["deviceName"])
    }

    @Test
    fun timelineAndComments_postIsStoredReadSubscribedAndDeleted() = runBlocking {
        login()
        val post = CreateTimelinePostRequest("u1", emptyList(), "post", WebPreviewsRequest(emptyList()), TimelineMessageData("First post"), listOf("u1"))
        val item = api.createTimelineItem(post, "*").body()!!
        assertEquals("First post", api.getTimeline("u1", "sender", 0, 8, 0, "like").body()!!.content.single().message)
        // From here on, the calls run as the user u2. The post by u1 counts as one new item, drops
        // to zero once read, and cannot be deleted (403).
        login("bob@example.invalid", "password2")
        assertEquals(1, api.getNewTimelineItemsCount("u1").body())
        assertEquals(listOf(item.id), api.getNewTimelineItems("u1", "personal", 0, 10, 0, "like").body()!!.content.map { it.id })
        assertEquals(TimelineItemType.POST, api.getTimelineItem(item.id, "u1", "sender", "*").body()!!.itemType)
        assertTrue(api.readTimelineItem(item.id).isSuccessful)
        assertEquals(0, api.getNewTimelineItemsCount("u1").body())
        assertEquals(403, api.deletePost(item.id).code())
        api.createComment(CreateCommentRequest(item.id, "timeline_item", "Nice"))
        // Comment counts and like counts both come back as maps keyed by item id. One comment
        // gives a totalElements of 1, and no like gives a count of 0.
        assertEquals(1L, api.getCommentCount("timeline_item", "u2", listOf(item.id)).body()!![item.id]!!.totalElements)
        assertEquals(0, api.getLikes("timeline_item", "u2", listOf(item.id)).body()!![item.id]!!.count)
        assertTrue(api.subscribeToTarget("u2", Subscription(senderId = "u1", targetId = item.id, targetType = "timeline_item")).isSuccessful)
        assertTrue(api.unsubscribeFromTarget("u2", item.id).isSuccessful)
        assertTrue(backend.subscriptions["u2"]!!.isEmpty())
        // A known type and id pair is permitted, while an unknown pair gives 404.
        assertTrue(api.getTimelineItemPermission("workspaces", "team").isSuccessful)
        assertEquals(404, api.getTimelineItemPermission("events", "unknown").code())
        assertTrue(api.getArticleDetails("wiki", "p1", "a1", "ar1", "*").body()!!.permissionsResponse!!.comment!!)
        // Logging back in as u1, the post's author, makes the delete succeed and removes the item
        // from the backend's items.
        login()
        assertTrue(api.deletePost(item.id).isSuccessful)
        assertFalse(item.id in backend.items)
    }

    @Test
    fun pagesAndApps_subscriptionsChangeThePage() = runBlocking {
        login()
        assertEquals(listOf("Documents", "News"), api.getPageFeed(null, 0, 10, "*").body()!!.content.map { it.displayName })
        // This getPageFeed overload returns a Call that is run with execute. With these arguments,
        // its feed holds only p2.
        assertEquals(listOf("p2"), api.getPageFeed(0, null, "", 10, "displayName,description", "files").execute().body()!!.content.map { it.id })
        // Adding the subscription raises p1's userSubscriptionsCount to 1. Deleting it sets the
        // stored count back to 0, which is held as a Long.
        assertTrue(api.addSubscription("u1", Subscription(senderId = "p1", recipientId = "p1", subscriptionType = "page")).isSuccessful)
        assertEquals(1L, api.getPage("p1").body()!!.userSubscriptionsCount)
        // The ids are sent as one comma-joined string in a one-element list. Only p1, the page u1
        // is subscribed to, comes back.
        assertEquals(listOf("p1"), api.getSubscriptions("u1", listOf("p1,p2")).body()!!.map { it.senderId })
        assertEquals(1, api.getSubscriptionsSynchronously("u1", listOf("p1")).execute().body()!!.size)
        assertTrue(api.deleteSubscription("u1", "p1").isSuccessful)
        assertEquals(0L, backend.senders["p1"]!!["userSubscriptionsCount"])
        assertEquals(listOf("Wiki", "Blog"), api.getApps("p1", null).body()!!.map { it.name })
        assertEquals(404, api.getPage("nope").code())
    }

    @Test
    fun filesAndWidgets_folderAuthorsAvatarAndTimeTracking() = runBlocking {
        login()
        // p2's files are sorted folder first, then by name. So the folder Archive comes before
        // Minutes.txt and Plan.pdf, and Minutes.txt's parent is Documents.
        val page = api.getFiles("p2", "folder,DESC", "name", 0, "a2", "manage,comment,like", 30).body()!!
        assertEquals(listOf("Archive", "Minutes.txt", "Plan.pdf"), page.content.map { it.displayName })
        assertEquals("Documents", page.content[1].parent!!.displayName)
        assertEquals(3, api.getFiles("a2", "name").body()!!.children!!.size)
        // Authors come back keyed by file id, and only the id field of f1's author is compared.
        assertEquals(mapOf("id" to "u1"), api.getAuthors("p2", "Documents", listOf("f1")).body()!!["f1"].let { mapOf("id" to (it as Map<*, *>)["id"]) })
        assertEquals("Plan.pdf", api.getFileDetails("https://host/pages/docs", "f1").body()!!.displayName)
        assertEquals("Documents", api.getSender("https://host/pages/docs").body()!!.displayName)
        assertEquals("Bob", api.getContact("u2").body()!!.displayName)
        api.deleteAvatarOrCover("u1", "avatar").blockingGet()
        assertNull(backend.users["u1"]!!["avatar"])
        // saveTimeTracking is authorized by the token from getJWTToken, and a forged token gives
        // 401. The stored endTime is compared as the Double 2000.0.
        val jwt = api.getJWTToken().body()!!.token!!
        assertEquals(401, api.saveTimeTracking("forged", listOf(TimeTrackingRequest(1, 2))).code())
        assertTrue(api.saveTimeTracking(jwt, listOf(TimeTrackingRequest(1000, 2000))).isSuccessful)
        assertEquals(2000.0, backend.timeTracking.single()["endTime"])
    }
}
