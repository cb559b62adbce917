package com.quaranix.messenger.android.io.network

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import app.di.SwitchingCallback
import app.di.instanceUrl
import app.websocket.NavigationService
import com.quaranix.messenger.android.io.adapter.SocketAdapter
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named
import ua.naiksoftware.stomp.HeartBeatTask
import ua.naiksoftware.stomp.dto.StompMessage

/**
 * The service that holds the web socket while the app is bound to it: a STOMP session on the
 * instance's socket endpoint, which subscribes each key NavigationService hands out and posts each
 * message that arrives to that key's stream. It closes when unbound.
 */
class WebSocketService : Service() {
    private val navigationService: NavigationService by inject()
    private val client: OkHttpClient by inject(named("SocketHttpClient"))
    private val socketAdapter: SocketAdapter by inject()
    private val heartBeat = HeartBeatTask(10000)
    private var socket: WebSocket? = null
    /** The keys subscribed, by their subscription id. */
    private val subscriptions = mutableMapOf<String, NavigationService.SubscriptionKey>()

    override fun onBind(intent: Intent?): IBinder {
        socket = client.newWebSocket(Request.Builder().url(instanceUrl(this) + "web/socket").build(), Session())
        heartBeat.beat = Runnable { socket?.send("\n") }
        return Binder()
    }

    override fun onUnbind(intent: Intent?): Boolean {
        navigationService.onKey = null
        heartBeat.clientSendHeartBeatTask?.dispose()
        socket?.close(1000, null)
        return false
    }

    private fun subscribe(key: NavigationService.SubscriptionKey) {
        synchronized(subscriptions) {
            if (key in subscriptions.values) return
            val id = "sub-${subscriptions.size}"
            subscriptions[id] = key
            socket?.send(StompMessage("SUBSCRIBE", mapOf("id" to id, "destination" to key.destination), null).compile())
        }
    }

    /** The STOMP session: connects, subscribes once connected, and hands each message to its key's stream. */
    private inner class Session : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            webSocket.send(StompMessage("CONNECT", mapOf("accept-version" to "1.2", "heart-beat" to "${heartBeat.clientHeartbeatNew},0"), null).compile())
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            val frame = StompMessage.from(text)
            // The heart-beat task reads each frame; a pong goes no further.
            if (!SwitchingCallback(heartBeat).test(frame)) return
            when (frame.stompCommand) {
                "CONNECTED" -> {
                    navigationService.onKey = ::subscribe
                    navigationService.keys().forEach(::subscribe)
                }
                "MESSAGE" -> {
                    val key = synchronized(subscriptions) { subscriptions[frame.findHeader("subscription")] } ?: return
                    socketAdapter.webSocketResponse.fromJson(frame.payload)?.let { navigationService.post(key, it) }
                }
            }
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            heartBeat.clientSendHeartBeatTask?.dispose()
        }
    }

    /** The socket topics a screen subscribes to. */
    enum class Topic(val topic: String) {
        LANDING_PAGE_TIMELINE("/topic/timeline"),
        NEW_COMMENTS("/topic/comments"),
        NEW_LIKES("/topic/likes")
    }
}
