package app.channel

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.feature.channel.details.ChannelMembersAdapter
import databinding.ActivityChannelGroupDetailsBinding
import org.koin.android.scope.AndroidScopeComponent
import pagedlist.LoadState
import scope.android.ScopeActivity

/**
 * A channel's details screen, in its own Koin scope: the list of the channel's members and the
 * state of that list; it closes when the user has left the channel.
 */
abstract class BaseChannelDetailsActivity<VM : ChannelDetailsViewModel> : ScopeActivity(R.layout.activity_channel_group_details), AndroidScopeComponent {

    abstract val detailsViewModel: VM

    abstract val adapter: ChannelMembersAdapter

    /** A value of this screen's Koin scope, resolved on first use. */
    inline fun <reified T : Any> inject(): Lazy<T> = lazy { scope.get<T>() }

    open fun setListState(listState: LoadState) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityChannelGroupDetailsBinding.bind(findViewById(R.id.channelDetailsRoot))
        binding.membersList.layoutManager = LinearLayoutManager(this)
        binding.membersList.adapter = adapter
        detailsViewModel.members.observe(this) { adapter.submitList(it) }
        detailsViewModel.listState.observe(this) { setListState(it) }
        detailsViewModel.archived.observe(this) { if (it) finish() }
    }
}
