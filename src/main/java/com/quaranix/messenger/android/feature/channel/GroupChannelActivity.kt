package com.quaranix.messenger.android.feature.channel

import app.channel3.ChannelViewModel
import app.channel3.ChannelViewModelFactory

/** A group channel's screen. */
class GroupChannelActivity : ChannelActivity() {

    override val viewModel: ChannelViewModel by lazy {
        ba.g_2.l(scope, null, null, ChannelViewModelFactory(scope), ChannelViewModel::class, null)
    }

    /** The store the screen's view models are kept in. */
    fun T() = viewModelStore
}
