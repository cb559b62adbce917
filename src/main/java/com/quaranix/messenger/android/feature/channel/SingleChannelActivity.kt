package com.quaranix.messenger.android.feature.channel

import app.channel3.ChannelViewModel
import app.channel3.ChannelViewModelInitializer
import app.feature.callbacks.ResultCallback
import com.quaranix.messenger.android.feature.channel.details.single.ChannelSingleDetailsActivity

/** A channel's screen with one other contact. */
class SingleChannelActivity : ChannelActivity() {

    override val viewModel: ChannelViewModel by lazy {
        ba.g_2.l(scope, null, null, ChannelViewModelInitializer(scope), ChannelViewModel::class, null)
    }

    override val detailsScreen = ChannelSingleDetailsActivity::class.java

    override fun muteResult() = ResultCallback(this)
}
