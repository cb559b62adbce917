package app.channel2

import androidx.paging.PagedList
import app.attachments.dao.PageDao
import app.error.ErrorHandler
import app.repository.Resource
import community.SignedInTest
import com.quaranix.messenger.android.feature.home.news.NewsFilter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** J31: pages from the server stand-in through PageRepository as the app binds it; a sender's apps. */
@RunWith(RobolectricTestRunner::class)
class PagesJ31Test : SignedInTest() {
    private val koin get() = GlobalContext.get()

    @Before
    fun signedIn() {
        signIn()
    }

    @Test
    fun pageLoadsIsStoredAndFollowChangesItsCount() = runBlocking(Dispatchers.IO) {
        val repository = koin.get<PageRepository>()
        val loaded = repository.getPage("p1").first { it is Resource.Success }
        assertEquals("News", loaded.data!!.displayName)
        val stored = koin.get<PageDao>().observePage("p1").first()!!
        assertEquals(false, stored.isSubscribed)

        assertTrue(repository.toggleSubscription(stored))
        assertEquals(1L, backend.senders["p1"]!!["userSubscriptionsCount"])
        val followed = koin.get<PageDao>().observePage("p1").first()!!
        assertEquals(true to 1L, followed.isSubscribed to followed.subscriberCount)

        assertTrue(repository.toggleSubscription(followed))
        assertEquals(0L, backend.senders["p1"]!!["userSubscriptionsCount"])
        assertEquals(false to 0L, koin.get<PageDao>().observePage("p1").first()!!.let { it.isSubscribed to it.subscriberCount })
    }

    @Test
    fun pageSearchPagesItsResults() {
        (1..12).forEach { n ->
            backend.senders["s$n"] = mutableMapOf("id" to "s$n", "senderType" to "pages", "slug" to "team-$n", "displayName" to "Team %02d".format(n),
                "name" to "Team $n", "typeName" to "page", "created" to 0L, "modified" to 0L, "userSubscriptionsCount" to 0L)
        }
        val factory = AppsDataSourceFactory("Team", koin.get(), null, ErrorHandler())
        val direct = java.util.concurrent.Executor { it.run() }
        val pages = PagedList.Builder(factory.create(), PageRepository.pagingConfig).setFetchExecutor(direct).setNotifyExecutor(direct).build()
        assertEquals(10, pages.loadedCount)
        pages.loadAround(pages.size - 1)
        assertEquals((1..12).map { "Team %02d".format(it) }, pages.snapshot().map { it.page.displayName })
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(factory.stateLiveData.value != null)
    }

    @Test
    fun appsBySenderLoadIntoTheStore() = runBlocking(Dispatchers.IO) {
        val repository = AppsRepository(koin.get(), koin.get(), koin.get(), Dispatchers.IO)
        val states = repository.getAppsBySender("p1", "p1", NewsFilter()).take(3).toList()
        assertEquals(listOf(null, emptyList(), listOf("Blog", "Wiki")), states.map { state -> state.data?.map { it.name } })
        assertTrue(states.last() is Resource.Success)
    }
}
