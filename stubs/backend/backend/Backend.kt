/*
 * Stand-in for the app's own server: the instance's REST API behind CoyoApiInterface and
 * OnboardApiInterface (session, channels, communities, timeline and comments, pages and apps, news, files,
 * users, widgets, content languages, time tracking). A local HTTPS server on a loopback port with in-memory state that does
 * each call's work. Run it alone with:
 *   mvn -B -ntp test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=backend.BackendKt
 */
package backend

import com.squareup.moshi.Moshi
import okhttp3.HttpUrl
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import ua.naiksoftware.stomp.dto.StompMessage
import java.io.File
import java.net.URLDecoder
import java.security.KeyStore
import java.util.UUID

typealias Entity = MutableMap<String, Any?>

class Backend : Dispatcher() {
    private val json = Moshi.Builder().build().adapter(Any::class.java)
    private val server = MockWebServer()

    // In-memory state, keyed by id
    val users = mutableMapOf<String, Entity>()
    val sessions = mutableMapOf<String, Entity>() // session id -> csrf, userId
    val channels = mutableMapOf<String, Entity>()
    val messages = mutableMapOf<String, MutableList<Entity>>() // channel id -> messages
    val devices = mutableListOf<Entity>()
    val readMarks = mutableMapOf<String, String>() // "channel id/user id" -> the last message read
    val communities = mutableMapOf<String, Entity>()
    val memberships = mutableMapOf<String, MutableMap<String, String>>() // community id -> user id -> status
    val items = mutableMapOf<String, Entity>() // timeline items
    val reads = mutableMapOf<String, MutableSet<String>>() // user id -> read item ids
    val comments = mutableListOf<Entity>()
    val likes = mutableMapOf<String, MutableSet<String>>() // target id -> user ids
    val subscriptions = mutableMapOf<String, MutableList<Entity>>() // user id -> subscriptions
    val senders = mutableMapOf<String, Entity>() // pages, workspaces, events
    val apps = mutableListOf<Entity>()
    val articles = mutableMapOf<String, Entity>()
    val news = mutableListOf<Entity>() // blog articles, newest publishDate first when listed
    val files = mutableMapOf<String, Entity>()
    val appWidgets = mutableListOf<Entity>() // widgets of content apps, by parentId
    val pollPicks = mutableMapOf<String, MutableMap<String, MutableSet<String>>>() // poll widget id -> answer id -> user ids
    val jwts = mutableMapOf<String, String>() // token -> user id
    val timeTracking = mutableListOf<Entity>()
    val authProviders = mutableListOf<Entity>()
    val languages = listOf("en" to "English", "de" to "Deutsch", "fr" to "Français").map { mapOf("language" to it.first, "displayName" to it.second) }
    val ssoTokens = mutableMapOf<String, String>() // one-time SSO callback token -> user id
    val images = mutableMapOf<String, String>() // "user id/avatar" or "user id/cover" -> uploaded image
    val contents = mutableMapOf<String, String>() // file id -> its content
    val imageFiles = mutableMapOf<String, ByteArray>() // file id -> the image a file holds, its previews made from it
    val webPages = mutableMapOf<String, String>() // address -> HTML of the pages that links in new posts point to
    val sockets = mutableMapOf<WebSocket, MutableMap<String, String>>() // connected STOMP sessions -> subscription id -> destination

    init {
        user("u1", "alice@example.invalid", "password1", "Alice")
        user("u2", "bob@example.invalid", "password2", "Bob")
        community("c1", "Runners", "Running after work", "u1" to "APPROVED", "u2" to "ADMIN")
        community("c2", "Book club", "A book a month", "u1" to "INVITED", "u2" to "ADMIN")
        community("c3", "Chess", "Weekly games", "u2" to "ADMIN")
        communities["c1"]!! += mapOf("visibility" to "PUBLIC", "isPublic" to true, "categories" to listOf(mapOf("name" to "Sports"), mapOf("name" to "After work")))
        communities["c2"]!!["visibility"] = "PRIVATE"
        sender("p1", "pages", "news", "News", "Company news")
        sender("p2", "pages", "docs", "Documents", "Shared files")
        sender("w1", "workspaces", "team", "Team", null)
        sender("e1", "events", "summer-party", "Summer party", null)
        apps += mutableMapOf("id" to "a1", "key" to "wiki", "name" to "Wiki", "slug" to "wiki", "senderId" to "p1", "senderType" to "page", "senderSlug" to "news")
        apps += mutableMapOf("id" to "a2", "key" to "file-library", "name" to "Files", "slug" to "files", "senderId" to "p2", "senderType" to "page", "senderSlug" to "docs")
        articles["ar1"] = mutableMapOf("id" to "ar1", "appId" to "a1", "senderId" to "p1", "type" to "wiki", "title" to "Welcome", "updated" to 1700000000000L)
        apps += mutableMapOf("id" to "a4", "key" to "blog", "name" to "Blog", "slug" to "blog", "senderId" to "p1", "senderType" to "page", "senderSlug" to "news")
        news += mutableMapOf("id" to "n1", "appId" to "a4", "senderId" to "p1", "senderType" to "page", "senderName" to "News", "title" to "Canteen opens",
            "teaserText" to "Menu at https://canteen.example.invalid/menu", "author" to mapOf("id" to "u2", "displayName" to "Bob"), "publishDate" to 1000L)
        file("a2", "Documents", true, null, null) // the file library app's root folder has the app's id
        file("f1", "Plan.pdf", false, "a2", "u1")
        file("f2", "Minutes.txt", false, "a2", "u2")
        file("d1", "Archive", true, "a2", null)
        file("f3", "Budget.xlsx", false, "d1", "u2")
        apps += mutableMapOf("id" to "a3", "key" to "content", "name" to "Welcome", "slug" to "welcome", "senderId" to "w1", "senderType" to "workspace",
            "senderSlug" to "team", "defaultLanguage" to "en", "settings" to mapOf("translatedContent" to listOf("de")))
        appWidget("a3", "TextWidgetSettings", mapOf("text" to "**Hello** from the intranet"))
        appWidget("a3", "RTEWidgetSettings", mapOf("content" to "<p>Rich <b>text</b></p>"))
        appWidget("a3", "SingleFileWidgetSettings", mapOf("widgetId" to "f1", "tenantUrl" to "https://tenant.example.invalid/pages/docs"))
        appWidget("a3", "UserProfileWidgetSettings", mapOf("userId" to "u2", "showContact" to true))
        appWidget("a3", "RecommendedArticleWidgetSettings", mapOf("blogId" to "b1", "title" to "Read next"))
        appWidget("a3", "VideoWidgetSettings", mapOf("title" to "Tour", "description" to "Our office", "url" to "/web/videos/tour.jpg"))
        appWidget("a3", "TeaserWidgetSettings", mapOf("slides" to listOf(mapOf("url" to "/pages/news", "headline" to "Canteen opens", "imageUrl" to "/web/images/canteen.jpg"))))
        appWidget("a3", "ButtonWidgetSettings", mapOf("url" to "/pages/rooms", "text" to "Book a room"))
        appWidget("a3", "ImageWidgetSettings", mapOf("link" to "https://example.invalid/gallery", "imageUrl" to "/web/images/office.jpg"))
        appWidget("a3", "PollWidgetSettings", mapOf("options" to listOf(mapOf("id" to "yes", "answer" to "Yes"), mapOf("id" to "no", "answer" to "No"))))
        apps += mutableMapOf("id" to "a5", "key" to "content", "name" to "Start", "slug" to "start", "senderId" to "w1", "senderType" to "workspace", "senderSlug" to "team")
        appWidget("a5", "ButtonWidgetSettings", mapOf("url" to "/pages/docs/apps/file-library/files", "text" to "Shared files"))
        apps += mutableMapOf("id" to "a6", "key" to "blog", "name" to "Updates", "slug" to "updates", "senderId" to "w1", "senderType" to "workspace", "senderSlug" to "team")
        authProviders += mutableMapOf("id" to "sso1", "slug" to "company-sso", "displayName" to "Company SSO", "type" to "saml")
    }

    private fun user(id: String, email: String, password: String, name: String) {
        users[id] = mutableMapOf("id" to id, "email" to email, "password" to password, "displayName" to name,
            "typeName" to "user", "created" to 0L, "avatar" to "/web/users/$id/avatar", "cover" to "/web/users/$id/cover")
    }

    private fun community(id: String, name: String, description: String, vararg members: Pair<String, String>) {
        communities[id] = mutableMapOf("id" to id, "name" to name, "description" to description, "isEnabled" to true)
        memberships[id] = mutableMapOf(*members)
    }

    private fun sender(id: String, type: String, slug: String, name: String, description: String?) {
        senders[id] = mutableMapOf("id" to id, "senderType" to type, "slug" to slug, "displayName" to name, "name" to name,
            "description" to description, "typeName" to type.removeSuffix("s"), "created" to 0L, "modified" to 0L,
            "userSubscriptionsCount" to 0L)
    }

    private fun file(id: String, name: String, folder: Boolean, parent: String?, author: String?) {
        files[id] = mutableMapOf("id" to id, "displayName" to name, "folder" to folder, "parentId" to parent,
            "authorId" to author, "senderId" to "p2", "modified" to 1700000000000L, "mimeType" to if (folder) null else "application/octet-stream",
            "downloadUrl" to if (folder) null else "/web/files/$id/content")
        if (!folder) contents[id] = "Contents of $name"
    }

    /** Adds a widget of the given settings kind to the app or page [parentId]; returns its id. */
    fun appWidget(parentId: String, kind: String, settings: Map<String, Any?>): String {
        val id = "w${appWidgets.size + 1}"
        appWidgets += mutableMapOf("id" to id, "parentId" to parentId, "parentType" to "app-content", "key" to "CONTENT_APP",
            "slot" to "app-content", "priority" to appWidgets.size, "settings" to mapOf("kind" to kind, "settings" to settings))
        return id
    }

    /** Starts on a loopback port with TLS and the run's certificate. Returns "127.0.0.1:port". */
    fun start(): String {
        server.useHttps(HandshakeCertificates.Builder().heldCertificate(trust()).build().sslSocketFactory(), false)
        server.dispatcher = this
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0)
        return "127.0.0.1:${server.port}"
    }

    fun stop() = server.shutdown()

    /**
     * What the instance does when a provider's sign-in of [userId] for the app (clientType=ENGAGE)
     * ends: a one-time token, which the provider's page hands to the app's SSO callback.
     */
    fun providerSignedIn(userId: String): String = UUID.randomUUID().toString().also { ssoTokens[it] = userId }

    private class Call(val request: RecordedRequest, val url: HttpUrl, val body: String, val session: Entity, val sessionId: String) {
        val userId get() = session["userId"] as String?
        fun query(name: String) = url.queryParameter(name)
        fun ids() = url.queryParameterValues("ids").filterNotNull().flatMap { it.split(",") }.filter { it.isNotEmpty() }
    }

    private fun answer(code: Int, body: Any? = null) =
        MockResponse().setResponseCode(code).also { if (body != null) it.setBody(json.toJson(body)).setHeader("Content-Type", "application/json") }

    /** The [page]th page (query "page", 20 a page) of a list, or all of it when no page is asked for. */
    private fun <T> List<T>.page(call: Call) = call.query("page")?.toInt()?.let { drop(it * 20).take(20) } ?: this

    @Suppress("UNCHECKED_CAST")
    private fun Call.read(): Map<String, Any?> = json.fromJson(body) as Map<String, Any?>

    override fun dispatch(request: RecordedRequest): MockResponse = synchronized(this) {
        val url = request.requestUrl!!
        val cookie = request.getHeader("Cookie").orEmpty().split(";").map { it.trim() }
            .firstOrNull { it.startsWith("SESSION=") }?.removePrefix("SESSION=")
        val sessionId = cookie?.takeIf { it in sessions } ?: UUID.randomUUID().toString()
        val session = sessions.getOrPut(sessionId) { mutableMapOf("csrf" to UUID.randomUUID().toString()) }
        val call = Call(request, url, request.body.readUtf8(), session, sessionId)
        val response = try {
            route(call, request.method!!, url.encodedPath.removePrefix("/web/").split("/"))
        } catch (e: Exception) {
            answer(400, mapOf("message" to e.toString()))
        }
        if (cookie != sessionId) response.addHeader("Set-Cookie", "SESSION=$sessionId; Path=/; HttpOnly")
        response
    }

    private fun route(call: Call, method: String, p: List<String>): MockResponse {
        when ("$method ${p[0]}") {
            "GET csrf" -> return answer(200, mapOf("token" to call.session["csrf"]))
            "GET authenticationproviders" -> return answer(200, authProviders)
            "POST auth" -> if (p.getOrNull(1) == "sso") {
                val token = call.body.substringAfter("token=")
                call.session["userId"] = ssoTokens.remove(URLDecoder.decode(token, "UTF-8")) ?: return answer(401, mapOf("message" to "Bad token"))
                return answer(200)
            } else {
                val form = call.body.split("&").associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
                val user = users.values.firstOrNull { it["email"] == form["username"] && it["password"] == form["password"] }
                    ?: return answer(401, mapOf("message" to "Bad credentials"))
                call.session["userId"] = user["id"]
                return answer(200)
            }
        }
        val me = users[call.userId ?: return answer(401, mapOf("message" to "Not signed in"))]!!
        val meId = me["id"] as String
        return when (p[0]) {
            "users" -> users(call, method, p, me)
            "channels" -> channels(call, method, p, meId)
            "communities" -> communities(call, method, p, meId)
            "timeline-items" -> timeline(call, method, p, meId)
            "link-preview" -> linkPreview(call.query("url")!!)
            "comments" -> comments(call, method, p, meId)
            "socket" -> MockResponse().withWebSocketUpgrade(stomp)
            "like-targets" -> if (p.size > 2) {
                val likers = likes.getOrPut(p[2]) { mutableSetOf() }
                if (p[4] != meId) return answer(403)
                if (method == "POST") likers += meId else likers -= meId
                publish(mapOf("type" to "like", "targetId" to p[2]), "/topic/likes", "/topic/likes/${p[1]}/${p[2]}")
                answer(200, mapOf("count" to likers.size, "likedBySender" to (meId in likers)))
            } else answer(200, call.ids().associateWith { mapOf("count" to likes[it].orEmpty().size, "likedBySender" to (meId in likes[it].orEmpty())) })
            "pages" -> pages(call, p)
            "search" -> {
                val term = call.query("term").orEmpty()
                val types = call.query("types")?.split(",")
                fun found(type: String, all: Collection<Entity>, name: String) = if (types != null && type !in types) emptyList()
                    else all.filter { "${it[name]} ${it["description"]}".contains(term, ignoreCase = true) }.sortedBy { it[name] as String }
                answer(200, mapOf("pages" to found("page", senders.values.filter { it["senderType"] == "pages" }, "displayName"),
                    "communities" to found("community", communities.values, "name").map { communityJson(it, meId) }))
            }
            "news" -> answer(200, news.filter { n -> listOf("senderId", "appId").all { call.query(it) == null || n[it] == call.query(it) } }
                .sortedByDescending { it["publishDate"] as Long }.drop(call.query("_offset")!!.toInt()).take(call.query("_pageSize")!!.toInt()))
            "senders" -> senders(call, p, meId)
            "folders" -> files[p[1]]?.let { answer(200, folder(it, call.query("sort"))) } ?: answer(404)
            "widgets" -> widgets(call, method, p, meId)
            "languages" -> answer(200, languages)
            "apps" -> apps.firstOrNull { it["id"] == p[1] }?.let { answer(200, it) } ?: answer(404)
            "files" -> if (method == "POST") upload(call, meId)
                else if (p.getOrNull(2) == "preview") preview(p[1], call.query("type"))
                else contents[p[1]]?.takeIf { p.getOrNull(2) == "content" }?.let { MockResponse().setBody(it) } ?: answer(404)
            "time-tracking" -> {
                if (jwts[call.request.getHeader("Authorization")] != meId) return answer(401)
                @Suppress("UNCHECKED_CAST")
                (json.fromJson(call.body) as List<Map<String, Any?>>).forEach { timeTracking += (it + ("userId" to meId)).toMutableMap() }
                answer(200)
            }
            "workspaces", "events" -> if (senders.values.any { it["senderType"] == p[0] && it["slug"] == p[1] }) answer(200) else answer(404)
            else -> answer(404)
        }
    }

    private fun contact(user: Entity) = user - "password"

    private fun widgets(call: Call, method: String, p: List<String>, meId: String): MockResponse {
        if (p.size == 1) return answer(200, appWidgets.filter { it["parentId"] == call.query("parentId") })
        if (p[1] == "file") return files[call.query("widgetId")]?.let { answer(200, fileJson(it)) } ?: answer(404)
        val picks = pollPicks.getOrPut(p[1]) { mutableMapOf() }
        return when ("$method ${p[2]}") {
            "GET answers" -> answer(200, picks.filterValues { meId in it }.keys.toList())
            "GET votes" -> answer(200, picks.mapValues { it.value.size })
            "PUT answers" -> {
                val pickers = picks.getOrPut(p[3]) { mutableSetOf() }
                if (call.query("selected") == "true") pickers += meId else pickers -= meId
                answer(200)
            }
            "DELETE answers" -> if (picks[p[3]]?.remove(call.query("userId")) == true) answer(200) else answer(404)
            else -> answer(404)
        }
    }

    private fun users(call: Call, method: String, p: List<String>, me: Entity): MockResponse {
        val meId = me["id"] as String
        if (p.size == 1) return if (method == "GET") answer(200, users.values.map(::contact).page(call)) else answer(404)
        if (p[1] == "me") return when ("$method ${p.getOrNull(2)}") {
            "GET null" -> answer(200, contact(me))
            "GET jwt" -> answer(200, mapOf("token" to "jwt-${UUID.randomUUID()}".also { jwts[it] = meId }))
            "PUT password" -> {
                if (call.request.getHeader("X-CSRF-TOKEN") != call.session["csrf"]) return answer(403, mapOf("message" to "Bad CSRF token"))
                val body = call.read()
                if (body["oldPassword"] != me["password"]) return answer(400, mapOf("message" to "Wrong password"))
                me["password"] = body["newPassword"]
                answer(200)
            }
            else -> answer(404)
        }
        val user = users[p[1]] ?: return answer(404)
        if (method == "GET" && p.size == 2) return answer(200, contact(user))
        if (p[1] != meId) return answer(403)
        return when ("$method ${p[2]}") {
            "DELETE avatar", "DELETE cover" -> { user[p[2]] = null; images.remove("$meId/${p[2]}"); answer(200) }
            "POST avatar", "POST cover" -> {
                val boundary = call.request.getHeader("Content-Type").orEmpty().substringAfter("boundary=")
                images["$meId/${p[2]}"] = okhttp3.MultipartReader(okio.Buffer().writeUtf8(call.body), boundary).use { it.nextPart()?.body?.readUtf8() }
                    ?: return answer(400)
                user[p[2]] = "/web/users/$meId/${p[2]}"
                answer(200)
            }
            "POST devices" -> { devices += (call.read() + ("userId" to meId)).toMutableMap(); answer(201, mapOf("registered" to true)) }
            "GET subscriptions" -> answer(200, subscriptions[meId].orEmpty().filter { it["senderId"] in call.ids() || it["targetId"] in call.ids() })
            "POST subscriptions" -> {
                val sub = call.read().toMutableMap().apply { put("id", UUID.randomUUID().toString()) }
                subscriptions.getOrPut(meId) { mutableListOf() } += sub
                senders[sub["senderId"]]?.takeIf { sub["subscriptionType"] == "page" }?.let { it["userSubscriptionsCount"] = (it["userSubscriptionsCount"] as Long) + 1 }
                answer(201, sub)
            }
            "DELETE subscriptions" -> {
                val gone = subscriptions[meId].orEmpty().filter { (it["targetId"] ?: it["senderId"]) == p[3] }
                if (gone.isEmpty()) return answer(404)
                subscriptions[meId]!!.removeAll(gone)
                gone.filter { it["subscriptionType"] == "page" }.forEach { senders[it["senderId"]]?.let { s -> s["userSubscriptionsCount"] = (s["userSubscriptionsCount"] as Long) - 1 } }
                answer(200)
            }
            else -> answer(404)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun channels(call: Call, method: String, p: List<String>, meId: String): MockResponse {
        if (p.size == 1 && method == "GET") return answer(200, channels.values.filter { meId in it["memberIds"] as List<*> }.page(call))
        if (p.size == 1 && method == "POST") {
            val body = call.read()
            val members = (listOf(meId) + body["memberIds"] as List<String>).distinct()
            if (members.any { it !in users }) return answer(400, mapOf("message" to "Unknown member"))
            if (body["type"] == "SINGLE") channels.values.firstOrNull { it["type"] == "SINGLE" && (it["memberIds"] as List<*>).toSet() == members.toSet() }?.let { return answer(200, it) }
            val id = UUID.randomUUID().toString()
            channels[id] = mutableMapOf("id" to id, "name" to body["name"], "type" to body["type"], "memberIds" to members.toMutableList(),
                "roles" to members.associateWith { if (it == meId) "ADMIN" else "MEMBER" }.toMutableMap(), "mutedBy" to mutableListOf<String>())
            return answer(201, channels[id])
        }
        val channel = channels[p[1]] ?: return answer(404)
        val members = channel["memberIds"] as MutableList<String>
        if (meId !in members) return answer(403)
        val roles = channel["roles"] as MutableMap<String, String>
        val list = messages.getOrPut(p[1]) { mutableListOf() }
        return when ("$method ${p.getOrNull(2)} ${p.getOrNull(4)}") {
            "PUT null null" -> {
                if (roles[meId] != "ADMIN") return answer(403)
                val body = call.read()
                channel["name"] = body["name"]
                val ids = (body["memberIds"] as List<String>).distinct()
                members.retainAll(ids); ids.filter { it !in members }.forEach { members += it; roles[it] = "MEMBER" }
                roles.keys.retainAll(members.toSet())
                answer(200, channel)
            }
            "GET messages null" -> answer(200, list)
            "POST messages null" -> {
                val body = call.read()
                val message = mutableMapOf("id" to (body["id"] ?: UUID.randomUUID().toString()), "channelId" to p[1], "senderId" to meId,
                    "text" to (body["data"] as Map<String, Any?>)["message"], "created" to System.currentTimeMillis(),
                    "attachmentResponse" to stored(body["attachments"]),
                    "contactResponse" to contact(users[meId]!!))
                list += message
                answer(201, message)
            }
            "PUT messages read" -> {
                if (list.none { it["id"] == p[3] }) return answer(404)
                readMarks["${p[1]}/$meId"] = p[3]; answer(200)
            }
            "DELETE messages null" -> {
                val message = list.firstOrNull { it["id"] == p[3] } ?: return answer(404)
                if (message["senderId"] != meId) return answer(403)
                list -= message; answer(200)
            }
            "PUT members mute" -> {
                val muted = channel["mutedBy"] as List<String> // replaced, not changed, so that readers on other threads see one or the other
                channel["mutedBy"] = if (p[3] in muted) muted - p[3] else muted + p[3]
                answer(200, channel + ("muted" to (p[3] !in muted)))
            }
            "PUT members role" -> {
                if (roles[meId] != "ADMIN") return answer(403)
                if (p[3] !in members) return answer(404)
                roles[p[3]] = call.read()["role"] as String; answer(200, channel)
            }
            "DELETE members null" -> {
                if (p[3] != meId && roles[meId] != "ADMIN") return answer(403)
                if (!members.remove(p[3])) return answer(404)
                roles.remove(p[3]); answer(200)
            }
            else -> answer(404)
        }
    }

    private fun communityJson(community: Entity, meId: String) = community + mapOf("membershipStatus" to memberships[community["id"]]?.get(meId),
        "isSubscribed" to subscriptions[meId].orEmpty().any { it["senderId"] == community["id"] },
        "memberCount" to memberships[community["id"]].orEmpty().values.count { it == "APPROVED" || it == "ADMIN" })

    private fun communities(call: Call, method: String, p: List<String>, meId: String): MockResponse {
        if (p.size == 1) {
            val all = communities.values.filter {
                val status = memberships[it["id"]]?.get(meId)
                when (call.query("type")) {
                    "JOINED" -> status == "APPROVED" || status == "ADMIN"
                    "INVITATIONS" -> status == "INVITED"
                    else -> true
                }
            }.sortedBy { it["name"] as String }.map { communityJson(it, meId) }
            return answer(200, paged(all, call.query("_page")?.toInt() ?: 0, call.query("_pageSize")?.toInt() ?: 20))
        }
        val community = communities[p[1]] ?: return answer(404)
        val members = memberships.getOrPut(p[1]) { mutableMapOf() }
        when ("$method ${p.getOrNull(2)} ${p.getOrNull(3)}") {
            "GET null null" -> {}
            "POST members null" -> if (members[meId] != "ADMIN") members[meId] = "APPROVED"
            "DELETE members me" -> members.remove(meId) ?: return answer(404)
            else -> return answer(404)
        }
        return answer(200, communityJson(community, meId))
    }

    private fun paged(all: List<Any?>, page: Int, size: Int, offset: Int = 0): Map<String, Any?> {
        val start = (page * size + offset).coerceAtMost(all.size)
        val end = (start + size).coerceAtMost(all.size)
        return mapOf("content" to all.subList(start, end), "number" to page, "totalElements" to all.size, "last" to (end >= all.size))
    }

    private fun timelineOf(senderId: String) = items.values.filter { it["senderId"] == senderId || senderId in (it["senderIds"] as List<*>) }
        .sortedByDescending { it["created"] as Long }

    @Suppress("UNCHECKED_CAST")
    private fun timeline(call: Call, method: String, p: List<String>, meId: String): MockResponse {
        val page = call.query("_page")?.toInt() ?: 0
        val size = call.query("_pageSize")?.toInt() ?: 20
        val read = reads.getOrPut(meId) { mutableSetOf() }
        return when ("$method ${p.getOrNull(1)} ${p.getOrNull(2)}") {
            "POST null null" -> {
                val body = call.read()
                val id = UUID.randomUUID().toString()
                items[id] = mutableMapOf("id" to id, "itemType" to body["targetTypeName"], "senderId" to body["senderId"], "authorId" to meId,
                    "senderIds" to body["senderIds"], "message" to (body["rawData"] as Map<String, Any?>)["claim"],
                    "attachments" to stored(body["attachments"]),
                    "webPreviews" to (body["webPreviews"] as Map<String, Any?>)["previews"], "created" to System.nanoTime(),
                    "permissions" to mapOf("like" to true, "comment" to true, "delete" to true))
                read += id
                publish(mapOf("type" to "timelineItemCreated", "itemId" to id), "/topic/timeline")
                answer(201, items[id])
            }
            "GET null null" -> answer(200, paged(timelineOf(call.query("senderId")!!), page, size, call.query("offset")?.toInt() ?: 0))
            "GET new null" -> answer(200, paged(timelineOf(call.query("senderId")!!).filter { it["id"] !in read }, page, size))
            "GET new count" -> answer(200, timelineOf(call.query("senderId")!!).count { it["id"] !in read })
            else -> {
                val item = items[p[1]] ?: return answer(404)
                when (method) {
                    "GET" -> answer(200, item)
                    "POST" -> { read += p[1]; answer(200) }
                    "DELETE" -> if (item["authorId"] != meId) answer(403) else { items.remove(p[1]); answer(200) }
                    else -> answer(404)
                }
            }
        }
    }

    /** A sent message's or post's attachments as stored: each with its own id and the address its file is read at. */
    @Suppress("UNCHECKED_CAST")
    private fun stored(attachments: Any?) = (attachments as List<Map<String, Any?>>)
        .map { it + mapOf("id" to UUID.randomUUID().toString(), "downloadUrl" to "/web/files/${it["fileId"]}/content") }

    /** The socket's STOMP sessions: CONNECT is answered, SUBSCRIBE and UNSUBSCRIBE kept, a closed socket dropped. */
    private val stomp = object : WebSocketListener() {
        override fun onMessage(webSocket: WebSocket, text: String) = synchronized(this@Backend) {
            val frame = StompMessage.from(text)
            // Only CONNECT, SUBSCRIBE and UNSUBSCRIBE are acted on, and every other frame,
            // DISCONNECT included, gets no answer. A STOMP 1.2 server sends a RECEIPT frame for
            // any client frame that carries a receipt header.
            when (frame.stompCommand) {
                "CONNECT" -> webSocket.send(StompMessage("CONNECTED", mapOf("version" to "1.2", "heart-beat" to "0,0"), null).compile()).also { sockets[webSocket] = mutableMapOf() }
                "SUBSCRIBE" -> sockets[webSocket]?.put(frame.findHeader("id"), frame.findHeader("destination"))
                "UNSUBSCRIBE" -> sockets[webSocket]?.remove(frame.findHeader("id"))
            }
            Unit
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) = synchronized(this@Backend) { sockets.remove(webSocket); webSocket.close(code, null); Unit }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: okhttp3.Response?) = synchronized(this@Backend) { sockets.remove(webSocket); Unit }
    }

    /** Sends [event] to each subscription to one of [destinations]. */
    private fun publish(event: Any, vararg destinations: String) = sockets.forEach { (socket, subscribed) ->
        subscribed.filterValues { it in destinations }.forEach { (id, destination) ->
            socket.send(StompMessage("MESSAGE", mapOf("subscription" to id, "destination" to destination, "message-id" to UUID.randomUUID().toString()), json.toJson(event)).compile())
        }
    }

    /** A link's preview, read from its page as a server reads it: the og: tags, else the title. */
    private fun linkPreview(url: String): MockResponse {
        val html = webPages[url] ?: return answer(404)
        fun meta(name: String) = Regex("<meta property=\"og:$name\" content=\"([^\"]*)\"").find(html)?.groupValues?.get(1)
        val title = meta("title") ?: Regex("<title>(.*?)</title>").find(html)?.groupValues?.get(1)
        return answer(200, mapOf("url" to url, "title" to title, "tld" to java.net.URI(url).host, "imageUrl" to meta("image")))
    }

    private fun comments(call: Call, method: String, p: List<String>, meId: String): MockResponse = when ("$method ${p.getOrNull(1)}") {
        "POST null" -> {
            val body = call.read()
            if (body["targetId"] !in items && body["targetId"] !in articles) answer(404)
            else answer(201, (body + mapOf("id" to UUID.randomUUID().toString(), "authorId" to meId, "created" to System.currentTimeMillis())).toMutableMap().also {
                comments += it
                publish(mapOf("type" to "commentCreated", "commentId" to it["id"]), "/topic/comments", "/topic/comments/${body["targetType"]}/${body["targetId"]}")
            })
        }
        "GET null" -> answer(200, comments.filter { it["targetId"] == call.query("targetId") })
        "GET counts" -> answer(200, call.ids().associateWith { id -> mapOf("totalElements" to comments.count { it["targetId"] == id && it["targetType"] == call.query("targetType") }) })
        "DELETE ${p.getOrNull(1)}" -> comments.firstOrNull { it["id"] == p.getOrNull(1) }?.let { comment ->
            if (comment["authorId"] != meId) answer(403) else { comments -= comment; answer(200) }
        } ?: answer(404)
        else -> answer(404)
    }

    private fun pages(call: Call, p: List<String>): MockResponse {
        if (p.size > 1) {
            val page = senders[p[1]]?.takeIf { it["senderType"] == "pages" } ?: senders.values.firstOrNull { it["senderType"] == "pages" && it["slug"] == p[1] }
            return when {
                page == null -> answer(404)
                p.getOrNull(2) == "permissions" -> answer(200)
                else -> answer(200, page)
            }
        }
        val term = call.query("term").orEmpty()
        val all = senders.values.filter { it["senderType"] == "pages" }
            .filter { term.isEmpty() || "${it["displayName"]} ${it["description"]}".contains(term, ignoreCase = true) }.sortedBy { it["displayName"] as String }
        return answer(200, paged(all, call.query("_page")?.toInt() ?: 0, call.query("_pageSize")?.toInt() ?: 20))
    }

    private fun senders(call: Call, p: List<String>, meId: String): MockResponse {
        if (p[1] == "by-url") {
            val url = call.query("url").orEmpty()
            return senders.values.firstOrNull { url.contains("/${it["senderType"]}/${it["slug"]}") }?.let { answer(200, it) } ?: answer(404)
        }
        if (p[1] !in senders) return answer(404)
        return when (p[2]) {
            "apps" -> if (p.size == 3) answer(200, apps.filter { it["senderId"] == p[1] && (call.query("filter") == null || it["key"] == call.query("filter")) })
                else if (p.size == 6) answer(200, paged(articles.values.filter { it["senderId"] == p[1] && it["appId"] == p[3] && it["type"] == p[4] }
                    .sortedBy { it["title"] as String }.map { it + ("senderName" to senders[p[1]]!!["displayName"]) },
                    call.query("_page")?.toInt() ?: 0, call.query("_pageSize")?.toInt() ?: 20))
                else articles[p[6]]?.takeIf { it["senderId"] == p[1] && it["appId"] == p[3] && it["type"] == p[4] }?.let { article ->
                    answer(200, mapOf("subscriptionInfo" to subscriptions[meId].orEmpty().firstOrNull { it["targetId"] == article["id"] },
                        "permissionsResponse" to mapOf("like" to true, "comment" to true, "subscribe" to true)))
                } ?: answer(404)
            "files" -> {
                val folder = files[call.query("folderId")]?.takeIf { it["folder"] == true && it["senderId"] == p[1] } ?: return answer(404)
                val children = folder(folder, call.query("sort"))["children"] as List<*>
                answer(200, paged(children, call.query("_page")?.toInt() ?: 0, call.query("_pageSize")?.toInt() ?: 30))
            }
            "documents" -> {
                if (files.values.none { it["parentId"] == null && it["displayName"] == call.query("folder") }) return answer(404)
                answer(200, call.ids().mapNotNull { files[it] }.filter { it["senderId"] == p[1] }
                    .associate { it["id"] as String to users[it["authorId"]]?.let(::contact) })
            }
            else -> answer(404)
        }
    }

    /** A file uploaded for a post (multipart, one part): stored with its name, type and content; answered as the file. */
    private fun upload(call: Call, meId: String): MockResponse {
        val boundary = call.request.getHeader("Content-Type").orEmpty().substringAfter("boundary=")
        return okhttp3.MultipartReader(okio.Buffer().writeUtf8(call.body), boundary).use { reader ->
            val part = reader.nextPart() ?: return answer(400)
            val id = UUID.randomUUID().toString()
            contents[id] = part.body.readUtf8()
            files[id] = mutableMapOf("id" to id, "displayName" to part.headers["Content-Disposition"].orEmpty().substringAfter("filename=\"").substringBefore("\""),
                "folder" to false, "parentId" to null, "authorId" to meId, "mimeType" to part.headers["Content-Type"], "modified" to System.currentTimeMillis())
            answer(201, fileJson(files[id]!!))
        }
    }

    /** A preview of an image file: the image scaled down to fit its type's size (S 64, M 256, else 512), as PNG. */
    private fun preview(id: String, type: String?): MockResponse {
        val image = imageFiles[id]?.let { javax.imageio.ImageIO.read(it.inputStream()) } ?: return answer(404)
        val scale = minOf(1.0, (when (type) { "S" -> 64; "M" -> 256; else -> 512 }).toDouble() / maxOf(image.width, image.height))
        val preview = java.awt.image.BufferedImage(maxOf(1, (image.width * scale).toInt()), maxOf(1, (image.height * scale).toInt()), java.awt.image.BufferedImage.TYPE_INT_ARGB)
        preview.createGraphics().apply { drawImage(image, 0, 0, preview.width, preview.height, null); dispose() }
        val png = okio.Buffer().also { javax.imageio.ImageIO.write(preview, "png", it.outputStream()) }
        return MockResponse().setBody(png).setHeader("Content-Type", "image/png")
    }

    private fun fileJson(file: Entity): Map<String, Any?> = file + ("parent" to files[file["parentId"]]?.let { fileJson(it) })

    private fun folder(folder: Entity, sort: String?): Map<String, Any?> {
        var children = files.values.filter { it["parentId"] == folder["id"] }.sortedBy { it["displayName"] as String }
        if (sort?.startsWith("folder") == true) children = children.sortedByDescending { it["folder"] as Boolean }
        return fileJson(folder) + ("children" to children.map { fileJson(it) })
    }

    companion object {
        /**
         * The run's certificate for 127.0.0.1 and localhost, made once per JVM (kept in a system
         * property, so every class loader gets the same), and set as the run's trust store. Call it
         * before the app builds its HTTP clients (a test's @BeforeClass) when they are built at start.
         */
        @JvmStatic
        fun trust(): HeldCertificate = synchronized(System.getProperties()) {
            System.getProperty("backend.certificate")?.let { return HeldCertificate.decode(it) }
            val certificate = HeldCertificate.Builder().addSubjectAlternativeName("127.0.0.1")
                .addSubjectAlternativeName("localhost").build()
            val store = KeyStore.getInstance("PKCS12").apply { load(null, null); setCertificateEntry("backend", certificate.certificate) }
            val file = File.createTempFile("backend-trust", ".p12").apply { deleteOnExit() }
            file.outputStream().use { store.store(it, "backend".toCharArray()) }
            System.setProperty("javax.net.ssl.trustStore", file.path)
            System.setProperty("javax.net.ssl.trustStorePassword", "backend")
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
            System.setProperty("backend.certificate", certificate.certificatePem() + certificate.privateKeyPkcs8Pem())
            certificate
        }
    }
}

fun main() {
    val backend = Backend()
    println("Backend stand-in on https://${backend.start()}/ (trust store: ${System.getProperty("javax.net.ssl.trustStore")})")
    Thread.currentThread().join()
}
