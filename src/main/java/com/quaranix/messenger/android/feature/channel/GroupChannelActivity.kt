/*
 * A group channel's screen: it fills ChannelActivity's abstract parts, taking its view model from
 * the screen's Koin scope through ChannelViewModelFactory.
 */
package com.quaranix.messenger.android.feature.channel

import app.channel3.ChannelViewModel
import app.channel3.ChannelViewModelFactory
import app.feature.callbacks.ResultCallback
import com.quaranix.messenger.android.feature.channel.details.group.ManageGroupChannelContactsActivity
import org.koin.androidx.viewmodel.scope.getViewModel

/** A group channel's screen. */
class GroupChannelActivity : ChannelActivity() {

    /**
     * Lazy, so the view model is fetched only on first use, and that same instance serves every
     * later read.
     */
    override val viewModel: ChannelViewModel by lazy {
        scope.getViewModel(null, null, ChannelViewModelFactory(scope), ChannelViewModel::class, null)
    }

    /**
     * Channel details here lead to managing the group's members.
     */
    override val detailsScreen = ManageGroupChannelContactsActivity::class.java

    override fun muteResult() = ResultCallback(this)
}
