package app.observers

import androidx.lifecycle.Observer
import app.createchannel.CreateChannelContactsFragment
import app.createchannel.CreateChannelState
import com.quaranix.messenger.android.feature.Navigator
import com.quaranix.messenger.android.io.persistence.data.ChannelType
import com.quaranix.messenger.android.views.CoyoLoadingDialog

/**
 * Shows the loading dialog while the new chat's channel is created; once it is, or the request
 * ends, hides it and clears the search, and opens the created channel.
 */
class CreateChannelStateObserver(private val fragment: CreateChannelContactsFragment) : Observer<CreateChannelState> {
    override fun onChanged(state: CreateChannelState?) {
        val loadingDialog = fragment.scope.get<CoyoLoadingDialog>()
        when (state) {
            is CreateChannelState.CreatingSingleChannel -> loadingDialog.show()
            is CreateChannelState.ChannelCreated -> {
                loadingDialog.hide()
                fragment.clearSearch()
                Navigator(fragment.requireActivity(), fragment.scope.get()).openChannel(state.channel, state.channel.type == ChannelType.GROUP)
            }
            CreateChannelState.Idle -> {
                loadingDialog.hide()
                fragment.clearSearch()
            }
            null -> {}
        }
    }
}
