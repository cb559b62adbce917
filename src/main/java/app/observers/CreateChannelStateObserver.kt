package app.observers

import androidx.lifecycle.Observer
import app.createchannel.CreateChannelContactsFragment
import app.createchannel.CreateChannelState
import com.quaranix.messenger.android.views.CoyoLoadingDialog

/** Shows the loading dialog while the new chat's channel is created, and leaves the screen once it is. */
class CreateChannelStateObserver(private val fragment: CreateChannelContactsFragment) : Observer<CreateChannelState> {
    override fun onChanged(state: CreateChannelState?) {
        val loadingDialog = fragment.scope.get<CoyoLoadingDialog>()
        when (state) {
            is CreateChannelState.CreatingSingleChannel -> loadingDialog.show()
            is CreateChannelState.ChannelCreated -> fragment.requireActivity().finish()
            else -> loadingDialog.hide()
        }
    }
}
