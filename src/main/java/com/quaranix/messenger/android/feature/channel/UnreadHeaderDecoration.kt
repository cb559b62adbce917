package com.quaranix.messenger.android.feature.channel

import androidx.recyclerview.widget.RecyclerView

/** The header above a channel's unread messages: how many there are. */
class UnreadHeaderDecoration : RecyclerView.ItemDecoration() {
    var unreadCount = 0
}
