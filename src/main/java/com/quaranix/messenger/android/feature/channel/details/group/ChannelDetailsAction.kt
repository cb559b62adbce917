package com.quaranix.messenger.android.feature.channel.details.group

/** What the members screen of a group channel is told to do while its change is sent. */
enum class ChannelDetailsAction { SHOW_LOADING, DISMISS, HIDE_LOADING }
