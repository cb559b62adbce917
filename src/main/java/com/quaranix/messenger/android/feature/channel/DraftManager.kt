package com.quaranix.messenger.android.feature.channel

import app.channel3.ChannelViewModel
import app.channel3.DraftView

/** The channel's unsent text, kept by the view model while the screen is away. */
class DraftManager(@JvmField val draftView: DraftView, @JvmField val channelId: String, @JvmField val channelViewModel: ChannelViewModel)
