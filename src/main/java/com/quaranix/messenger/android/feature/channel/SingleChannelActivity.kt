/*
 * A one-to-one channel's screen: it fills ChannelActivity's abstract parts, taking its view model
 * from the screen's Koin scope through ChannelViewModelInitializer.
 */
package com.quaranix.messenger.android.feature.channel

import app.channel3.ChannelViewModel
import app.channel3.ChannelViewModelInitializer
import app.feature.callbacks.ResultCallback
import com.quaranix.messenger.android.feature.channel.details.single.ChannelSingleDetailsActivity
import org.koin.androidx.viewmodel.scope.getViewModel

/** A channel's screen with one other contact. */
class SingleChannelActivity : ChannelActivity() {

    /**
     * Lazy, so the view model is fetched only on first use, and that same instance serves every
     * later read.
     */
    override val viewModel: ChannelViewModel by lazy {
        scope.getViewModel(null, null, ChannelViewModelInitializer(scope), ChannelViewModel::class, null)
    }

    /**
     * Channel details here open the single contact's details screen.
     */
    override val detailsScreen = ChannelSingleDetailsActivity::class.java

    override fun muteResult() = ResultCallback(this)
}
