package com.quaranix.messenger.android.io.network

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder

/**
 * The service that holds the web socket while the app is bound to it.
 */
class WebSocketService : Service() {
    override fun onBind(intent: Intent?): IBinder = Binder()

    /** The socket topics a screen subscribes to. */
    enum class Topic(val topic: String) {
        LANDING_PAGE_TIMELINE("/topic/timeline"),
        NEW_COMMENTS("/topic/comments"),
        NEW_LIKES("/topic/likes")
    }
}
