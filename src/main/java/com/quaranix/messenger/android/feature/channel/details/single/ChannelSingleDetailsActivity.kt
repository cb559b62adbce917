/*
 * Single-channel details screen where the base activity drives the view model and members adapter,
 * while this class adds an archive button item and forwards each list load state to it.
 */
package com.quaranix.messenger.android.feature.channel.details.single

import activityextensions.attachToActivity
import android.os.Bundle
import app.channel.ChannelDetailsViewModel
import app.channel.BaseChannelDetailsActivity
import channel.details.di.ArchiveButtonItem
import com.quaranix.messenger.android.feature.channel.details.ChannelMembersAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import pagedlist.LoadState

class ChannelSingleDetailsActivity : BaseChannelDetailsActivity<ChannelDetailsViewModel>() {

    override val detailsViewModel: ChannelDetailsViewModel by viewModel()

    /**
     * Lazy, so the item is created on first access, whether that comes from onCreate or from
     * setListState.
     */
    private val archiveButtonItem = lazy { ArchiveButtonItem() }

    override val adapter: ChannelMembersAdapter by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        attachToActivity(archiveButtonItem.value, this)
    }

    override fun setListState(listState: LoadState) {
        archiveButtonItem.value.listState = listState
    }
}
