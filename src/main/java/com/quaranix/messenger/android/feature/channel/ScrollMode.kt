package com.quaranix.messenger.android.feature.channel

/** Where a channel's message list goes after a change: to its first unread message (on opening), or to the latest. */
enum class ScrollMode { SCROLL_TO_FIRST_UNREAD, SCROLL_TO_LAST_MESSAGE }
