package app.channel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.paging.PagedList
import app.channel2.ChannelsRepository
import app.model.Member

/** Settings of a group channel: its name and its members. */
class GroupSettingsViewModel(
    @JvmField val channelsRepository: ChannelsRepository,
    @JvmField val channelId: String,
    @JvmField val members: LiveData<PagedList<Member>>,
) : ViewModel()
