package com.quaranix.messenger.android.feature.channel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.channel3.ReadStateStore
import app.chat.message.SharedPrefsStorage

/**
 * Marks the channel read by the signed-in user, here and on the server, when its screen stops showing
 * it: while it shows, its unread messages keep their header.
 */
class ChannelReadPutter(
    private val channelId: String,
    private val readStateStore: ReadStateStore,
    private val owner: LifecycleOwner,
    private val sharedPrefsStorage: SharedPrefsStorage,
) : LifecycleEventObserver {
    init {
        owner.lifecycle.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_PAUSE) markRead()
    }

    fun markRead() = readStateStore.markRead(channelId, sharedPrefsStorage.contactId)
}
