/*
 * Builds a private Koin application that holds only the database and DAO providers, then exercises
 * each DAO against the file-backed app database under Robolectric. start runs before each test and
 * stop after it, closing the database, the Koin application and the single worker thread. Blocking
 * DAO calls go through bg on that worker, and suspend calls through susp. LiveData goes through
 * await, which pumps the main looper, and paged factories go through page, which reads the first
 * twenty rows. Raw SQL fills tables that no DAO here writes, such as attachment links, uploads and
 * senders.
 */
package app.di

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import androidx.room.paging.LimitOffsetDataSource
import androidx.sqlite.db.SimpleSQLiteQuery
import app.attachments.dao.AttachmentDaoImpl2
import app.attachments.dao.CommentDao
import app.attachments.dao.MessageDao
import app.attachments.dao.NewsDao
import app.attachments.dao.NotificationDao
import app.entity.Notification
import com.quaranix.messenger.android.io.model.AttachmentType
import com.quaranix.messenger.android.io.model.NotificationType
import com.quaranix.messenger.android.io.model.receive.LikeCountResponse
import com.quaranix.messenger.android.io.model.receive.NotificationAuthorResponse
import com.quaranix.messenger.android.io.model.receive.PermissionsResponse
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import com.quaranix.messenger.android.io.persistence.data.Attachment
import com.quaranix.messenger.android.io.persistence.data.Comment
import com.quaranix.messenger.android.io.persistence.data.SyncingState
import com.quaranix.messenger.android.io.persistence.data.WidgetParentType
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings
import entity.BlogArticleEntity
import entity.Message
import entity.MessageWithAttachments
import entity.WidgetEntity
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The DAOs over the app database as the program's providers create it. */
@RunWith(RobolectricTestRunner::class)
class LocalStoreTest {
    /**
     * Both are set again in start for every test.
     */
    private lateinit var koin: KoinApplication
    private lateinit var db: CoyoDatabase
    /**
     * Having one thread means the DAO calls of a test run strictly in order.
     */
    private val worker = Executors.newSingleThreadExecutor()

    @Before
    fun start() {
        // koinApplication builds a standalone application that is not started globally, so it
        // stays apart from the app's own Koin.
        koin = koinApplication {
            androidContext(RuntimeEnvironment.getApplication())
            modules(module {
                // Only the providers under test are loaded, and as singles each is created once
                // per application.
                single(definition = coyoDatabaseProvider)
                single(definition = coyoMemoryDatabaseProvider)
                single(definition = messageDaoProvider)
                single(definition = notificationDaoProvider)
                single(definition = newsDaoProvider)
                single(definition = commentDaoProvider)
            })
        }
        // Resolving the database opens it through coyoDatabaseProvider. db then serves raw SQL and
        // the DAOs the module does not provide.
        db = koin.koin.get()
    }

    @After
    fun stop() {
        // The database is closed first, then Koin, then the worker; the next test gets a new Koin
        // and database from start.
        db.close()
        koin.close()
        worker.shutdown()
    }

    /** Room refuses the main thread, so each DAO call runs on a worker, as the app's would. */
    private fun <T> bg(block: () -> T): T = worker.submit(block).get(10, TimeUnit.SECONDS)

    /**
     * Suspend DAO calls run in runBlocking on the calling thread with a ten-second cap;
     * withTimeout throws if the query hangs.
     */
    private fun <T> susp(block: suspend () -> T): T = runBlocking { withTimeout(10_000) { block() } }

    /**
     * Observing forever keeps the LiveData active so its query runs. The loop idles the main
     * looper so posted values arrive, and checks every 10 ms for up to ten seconds. If no accepted
     * value has arrived by then, the assertion fails and shows the last value.
     */
    private fun <T> LiveData<T>.await(accept: (T?) -> Boolean): T? {
        observeForever { }
        val end = System.currentTimeMillis() + 10_000
        while (!accept(value) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return value.also { assertTrue("LiveData value $it", accept(it)) }
    }

    /**
     * Casts to Room's LimitOffsetDataSource and loads rows 0 to 19 directly, without a PagedList;
     * the cast fails for any other kind of factory.
     */
    private fun <T> page(factory: DataSource.Factory<Int, T>): List<T> =
        bg { (factory.create() as LimitOffsetDataSource<T>).loadRange(0, 20) }

    /**
     * Writes through the raw writable database on the worker, bypassing the DAOs; args are bound
     * to the ? placeholders in order.
     */
    private fun sql(statement: String, vararg args: Any?) = bg { db.openHelper.writableDatabase.execSQL(statement, args) }

    /**
     * The helper's parameters set the article id, app id, published flag, date and personal-feed
     * flag; every other field is fixed.
     */
    private fun news(id: String, appId: String, personal: Boolean, published: Boolean = true, date: Long = 1) = BlogArticleEntity(
        id, appId, "s1", "Title $id", null, null, null, null, "Sender", "page", "blog-article", 1L, 2L, date, null, null, null,
        false, null, "en", published, PermissionsResponse(comment = true), LikeCountResponse(0, false), 0, null,
        personal, false,
    )

    @Test
    fun newsStoredObservedPagedAndDeleted() {
        val dao = koin.koin.get<NewsDao>()
        // A fresh insert returns its new row id, 1 here.
        assertEquals(1L, bg { dao.insertNews(news("n1", "app", false)) })
        // n1 appears twice in the list and the later, personal copy is what remains, so afterwards
        // n1 is personal and n2 is not.
        bg { dao.upsertNewsList(listOf(news("n1", "app", false, date = 5), news("n2", "app", false, date = 3), news("n1", "app", true))) }
        // Both articles are published under app, so the count is 2.
        assertEquals(2, bg { dao.countPublishedByAppId("app") })
        assertEquals(1, bg { dao.countPersonalFeedItems() })
        assertEquals(listOf("n1", "n2"), page(dao.getPublishedNewsPagedByAppId("app")).map { it.id })
        assertEquals(true, page(dao.getPersonalFeedItemsPaged()).single().personalFeedItem)

        // Observes n2's like counts; the first await takes the initial value, the second waits for
        // the update.
        val likes = dao.observeLikeCountResponse("n2")
        assertEquals(0, likes.await { it != null }!!.count)
        // updateLikeCounts takes a map from article id to its new counts.
        bg { dao.updateLikeCounts(mapOf("n2" to LikeCountResponse(4, true))) }
        assertTrue(likes.await { it?.count == 4 }!!.likedBySender)

        val titles = runBlocking {
            withTimeout(10_000) {
                // The first emission has 0 comments and triggers a write of 7 on the worker, which
                // re-emits the row. take(2) stops after that second value, giving [0, 7]. Without
                // a re-emission, withTimeout ends the wait after ten seconds.
                dao.observeNewsById("n2").onEach { if (it.commentCount == 0) bg { dao.updateCommentCount("n2", 7) } }
                    .take(2).toList().map { it.commentCount }
            }
        }
        assertEquals(listOf(0, 7), titles)
        bg { dao.setSubscribedForNotificationsByIds(listOf("n1", "n2"), true) }
        // first() reads the current row, so the flag must already be stored.
        assertTrue(runBlocking { dao.observeNewsById("n1").first() }.subscribedForNotifications)

        // Each of these deletes returns the number of rows it removed.
        assertEquals(2, bg { dao.deleteByAppId("app") })
        assertEquals(1, bg { dao.deletePersonalFeedItems() })
        assertEquals(0, bg { dao.deleteAll() })
    }

    /**
     * Builds a message in channel ch whose server id defaults to s plus the local id. A null
     * server id is what observeUnsentCount counts, as m3 shows.
     */
    private fun message(id: String, created: Long, text: String? = "hi", contact: String? = "c1", serverId: String? = "s$id") =
        Message(id, serverId, "ch", text, null, null, null, created, contact, 0, SyncingState.DELIVERED, false, false)

    @Test
    fun messagesStoredObservedPagedAndDeleted() {
        val dao = koin.koin.get<MessageDao>()
        // m2 is sent by me, and m3 has no server id.
        bg { dao.saveAll(listOf(message("m1", 1), message("m2", 2, contact = "me"), message("m3", 3, serverId = null))) }
        // Saving m1 again replaces the stored row, so its text becomes edited.
        bg { dao.saveAll(listOf(message("m1", 1, text = "edited"))) }
        assertEquals("edited", bg { dao.getByServerId("sm1") }.message)
        // m3 has the largest created time, 3, so it is the latest.
        assertEquals("m3", bg { dao.getLatestByChannel("ch") }.id)
        // Only m3 lacks a server id, so exactly one message is unsent.
        assertEquals(1, susp { dao.observeUnsentCount().first() })

        // With sender me excluded, ch counts m1 and m3 as 2. Inserting m4 from c1 raises the count
        // to 3, which the test observer records as its second value.
        val count = dao.observeCountInChannel("ch", "me").test()
        count.awaitCount(1)
        bg { dao.insertAndGetId(message("m4", 4)) }
        count.awaitCount(2).assertValueAt(0, 2L).assertValueAt(1, 3L).cancel()
        assertEquals("m2", dao.findLastMessageIdBeforeOffset("ch", "nobody", 2).blockingFirst())
        assertEquals(listOf(4L), dao.observeCreatedTimes("ch").blockingFirst())
        assertEquals(listOf(4L), susp { dao.getCreatedTimes("ch") })

        // The attachment and its link to m2 are inserted with raw SQL, setting only the listed
        // columns.
        sql("INSERT INTO attachment (id, channelId, name) VALUES (?, ?, ?)", "a1", "ch", "photo.jpg")
        sql("INSERT INTO message_attachment (messageId, attachmentId) VALUES (?, ?)", "m2", "a1")
        // An id that is not in the channel gives -1 instead of an index.
        assertEquals(3, bg { dao.observeIndexOfMessage("ch", "m2").blockingGet() })
        assertEquals(-1, bg { dao.observeIndexOfMessage("ch", "none").blockingGet() })
        // The aliases carry the message_ and attachment_ prefixes that fill each row's message and
        // attachment parts. The left joins keep messages that have no attachment, and the rows
        // come newest first.
        val rows = page(dao.pagingSource(SimpleSQLiteQuery(
            "SELECT message.id AS message_id, message.message AS message_message, message.created AS message_created, " +
                "attachment.id AS attachment_id, attachment.name AS attachment_name FROM message " +
                "LEFT JOIN message_attachment ON message_attachment.messageId = message.id " +
                "LEFT JOIN attachment ON attachment.id = message_attachment.attachmentId WHERE message.channelId = ? " +
                "ORDER BY message.created DESC", arrayOf("ch"))))
        assertEquals(listOf("m4", "m3", "m2", "m1"), rows.map { it.message.id })
        // rows[2] is m2, the only message linked to an attachment.
        assertEquals("photo.jpg", rows[2].attachment!!.name)

        // The upload rows share id u1 with the attachment_upload entry for a1, which lets the
        // SENDING query reach the file upload through m2's attachment.
        sql("INSERT INTO attachment_upload (id, attachmentId, channelId) VALUES (?, ?, ?)", "u1", "a1", "ch")
        sql("INSERT INTO file_upload (id, filename, created, uploadState, sendOriginalFile) VALUES (?, ?, ?, ?, ?)", "u1", "photo.jpg", 9, "PENDING", 1)
        // Replaces m2 with a SENDING notification message that has no server id.
        bg { dao.update(message("m2", 2, contact = "me").let { Message(it.id, null, "ch", "hi", NotificationType.MemberJoin, null, null, 2, "me", 1, SyncingState.SENDING, true, false) }) }
        // single() requires m2 to be the only SENDING message.
        val sending = susp { dao.getMessagesWithAttachmentsBySyncingState(SyncingState.SENDING) }.single()
        assertEquals(NotificationType.MemberJoin, sending.message!!.notificationType)
        assertEquals("photo.jpg", sending.fileUpload!!.filename)

        // markDeleted keeps the row but sets deleted and empties the text, as the query below
        // shows.
        bg { dao.markDeleted("m2") }
        val deleted = susp { dao.getMessagesWithAttachmentsBySyncingState(SyncingState.SENDING) }.single().message!!
        assertEquals(true to "", deleted.deleted to deleted.message)
        assertEquals(1, bg { dao.deleteById("m1") })
        // Deleting by channel removes the rest, so the latest lookup returns null.
        bg { dao.deleteByChannelId("ch") }
        assertNull(bg { dao.getLatestByChannel("ch") })
    }

    /**
     * Builds a PDF attachment named id.pdf in the given channel; uri, when passed, is its local
     * URI.
     */
    private fun attachment(id: String, channel: String, uri: String? = null) = Attachment(
        id, null, channel, "$id.pdf", "application/pdf", AttachmentType.PDF, 10, 1, 1, null, uri, null, null, true, null, null, null, null,
    )

    @Test
    fun attachmentsStoredUpdatedAndDeleted() {
        val dao = db.attachmentDao()
        // a1 has a local URI and a2 has none.
        bg { dao.upsertAll(listOf(attachment("a1", "m", "file:///a1"), attachment("a2", "m"))) }
        // The update returns the number of rows changed; a2 exists, so it is 1.
        assertEquals(1, bg { dao.updateServerIdAndUrl("a2", "srv2", "https://host/a2") })
        assertEquals("https://host/a2", susp { dao.findByServerId("srv2") }!!.downloadUrl)
        assertEquals(listOf("a1"), susp { dao.findWithLocalUri() }.map { it.id })
        // After clearing, a1's local URI is null, which is checked below.
        susp { dao.clearLocalUri("a1") }
        assertEquals(1, susp { dao.updateWebViewLink("a1", "https://view/a1") })
        val a1 = susp { dao.findById("a1") }!!
        assertEquals(AttachmentType.PDF to "https://view/a1", a1.contentType to a1.webViewLink)
        assertNull(a1.localUri)
        // The link row is inserted raw so that findByMessageId can join through
        // message_attachment.
        sql("INSERT INTO message_attachment (messageId, attachmentId) VALUES (?, ?)", "msg", "a2")
        assertEquals(listOf("a2"), bg { dao.findByMessageId("msg") }.map { it.id })

        // A second implementation over the same database; its upsert moves a2 to channel m2 and
        // adds a3 in m.
        val other = AttachmentDaoImpl2(db)
        bg { other.upsertAll(listOf(attachment("a2", "m2"), attachment("a3", "m"))) }
        assertEquals("m2", susp { dao.findById("a2") }!!.channelId)
        assertTrue(runCatching { other.deleteById("a3") }.exceptionOrNull() is UnsupportedOperationException)
        assertEquals(1, bg { dao.deleteAttachment(a1) })
        // a1 is already gone, so channel m holds only a3 (1 row), and deleting a2 by id removes 1
        // more: 1 + 1 = 2.
        assertEquals(2, bg { dao.deleteByChannelId("m") } + bg { dao.deleteById("a2") })
    }

    @Test
    fun notificationsStoredObservedPagedAndDeleted() {
        val dao = koin.koin.get<NotificationDao>()
        val author = NotificationAuthorResponse(displayName = "Ann")
        fun note(id: String, created: Long, seen: Boolean) =
            Notification(id, author, "key", null, "activity", false, seen, created, null, "like", "t1", null)
        // Both notifications start out seen.
        bg { dao.upsertAll(listOf(note("x1", 1, true), note("x2", 2, true))) }
        val unseen = dao.observeHasUnseen()
        // Nothing is unseen yet, so the first value is false.
        assertEquals(false, unseen.await { it != null })
        // Re-upserting x1 as unseen with created 3 flips the flag and makes x1 the newest entry.
        bg { dao.upsert(note("x1", 3, false)) }
        assertEquals(true, unseen.await { it == true })
        // x1 (created 3) comes before x2 (created 2).
        assertEquals(listOf("x1", "x2"), page(dao.getAllPaged()).map { it.id })
        assertEquals("Ann", page(dao.getAllPaged()).first().author!!.displayName)
        bg { dao.markAllSeen() }
        assertEquals(false, unseen.await { it == false })
        // Neither row is before 2 (x1 is 3, x2 is 2), so both remain.
        bg { dao.deleteByTargetAndTypeBefore("t1", "like", 2) }
        assertEquals(2, bg { dao.count() })
        // x2 (created 2) is before 3 and is removed; x1 (created 3) stays.
        bg { dao.deleteByTypeBefore("like", 3) }
        assertEquals(listOf("x1"), page(dao.getAllPaged()).map { it.id })
        bg { dao.deleteAll() }
        assertEquals(0, bg { dao.count() })
    }

    @Test
    fun commentsStoredPagedWithSendersAndDeleted() {
        val dao = koin.koin.get<CommentDao>()
        // Each comment targets post as a TIMELINE_ITEM by u1, and created fills both of its time
        // fields.
        fun comment(id: String, created: Long, text: String) = Comment(id, "post", TargetTypeEnum.TIMELINE_ITEM, "u1", created, created,
            text, false, null, null, LikeCountResponse(1, false), null)
        bg { dao.upsertList(listOf(comment("k1", 1, "first"), comment("k2", 2, "second"))) }
        // The upsert replaces k1's text.
        bg { dao.upsert(comment("k1", 1, "edited")) }
        assertEquals("edited", bg { dao.findById("k1") }.message)
        assertEquals(2, bg { dao.countByTarget("post", TargetTypeEnum.TIMELINE_ITEM) })
        assertEquals(1, bg { dao.updateLikeCountResponse("k2", LikeCountResponse(5, true)) })
        assertEquals(5, susp { dao.loadLikeCountResponse("k2") }!!.count)

        // The sender row matches the comments' u1. The attachment's channelId is the comment id
        // k1, and that is how it joins to k1.
        sql("INSERT INTO sender (id, displayName) VALUES (?, ?)", "u1", "Ann")
        sql("INSERT INTO attachment (id, channelId, name) VALUES (?, ?, ?)", "f1", "k1", "file.txt")
        val rows = page(dao.loadCommentsWithSenders("post", TargetTypeEnum.TIMELINE_ITEM))
        // k2 (created 2) comes before k1 (created 1).
        assertEquals(listOf("k2", "k1"), rows.map { it.comment.id })
        assertEquals("Ann", rows[0].sender!!.displayName)
        assertEquals(listOf("file.txt"), rows[1].attachments.map { it.name })

        assertEquals(1, bg { dao.deleteById("k1") })
        // Only k2 remains for the target, so the count is 1.
        assertEquals(1, bg { dao.deleteByTargetId("post") })
    }

    @Test
    fun widgetsStoredUpdatedAndReadBack() {
        val dao = db.widgetDao()
        fun widget(id: String, priority: Int, text: String) = WidgetEntity(id, "page1", "page", WidgetParentType.PAGE, "main",
            priority, WidgetSettings.TextWidgetSettings(text))
        bg { dao.upsertAll(listOf(widget("w1", 1, "one"), widget("w2", 2, "two"))) }
        // Upserting w1 again replaces both its priority and its settings.
        bg { dao.upsertAll(listOf(widget("w1", 3, "uno"))) }
        val w1 = susp { dao.findById("w1") }!!
        assertEquals(3 to "uno", w1.priority to (w1.settings as WidgetSettings.TextWidgetSettings).text)
        // The ids are sorted before comparing, so the order findByParentId returns does not
        // matter.
        assertEquals(listOf("w1", "w2"), susp { dao.findByParentId("page1") }.mapNotNull { it.id }.sorted())
    }

    @Test
    fun memoryDatabaseOpensInMemory() {
        val memory = koin.koin.get<CoyoMemoryDatabase>()
        // :memory: is SQLite's path for a database held only in memory.
        assertEquals(":memory:", bg { memory.openHelper.writableDatabase.path })
        memory.close()
    }
}
