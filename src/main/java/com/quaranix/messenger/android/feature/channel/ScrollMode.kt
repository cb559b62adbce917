package com.quaranix.messenger.android.feature.channel

/** Where a channel's message list goes after a change. */
enum class ScrollMode { SCROLL_TO_LAST_MESSAGE }
