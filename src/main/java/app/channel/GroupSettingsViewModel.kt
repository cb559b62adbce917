package app.channel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.PagedList
import androidx.paging.PositionalDataSource
import app.channel2.ChannelsRepository
import app.channel3.TaskFunction
import app.model.Member
import io.reactivex.rxjava3.core.Single

/** Settings of a group channel: its name and its members. */
class GroupSettingsViewModel(
    @JvmField val channelsRepository: ChannelsRepository,
    @JvmField val channelId: String,
    @JvmField val members: LiveData<PagedList<Member>>,
) : ViewModel() {

    /** Names the group [name], with its members (TaskFunction kind 1); the answer is the channel. */
    fun rename(name: String) = TaskFunction(this, name).apply(Unit) as Single<*>

    companion object {
        /** The [members] as one loaded page. */
        fun pageOf(members: List<Member>): LiveData<PagedList<Member>> = MutableLiveData(PagedList.Builder(object : PositionalDataSource<Member>() {
            override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<Member>) = callback.onResult(members, 0, members.size)
            override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<Member>) = callback.onResult(emptyList())
        }, PagedList.Config.Builder().setPageSize(maxOf(members.size, 1)).setEnablePlaceholders(false).build())
            .setNotifyExecutor(Runnable::run).setFetchExecutor(Runnable::run).build())
    }
}
