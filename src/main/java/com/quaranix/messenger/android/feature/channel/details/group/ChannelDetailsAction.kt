package com.quaranix.messenger.android.feature.channel.details.group

/** What a channel's details screen does next: show or hide its loading dialog, or close. */
enum class ChannelDetailsAction { SHOW_LOADING, DISMISS, HIDE_LOADING }
