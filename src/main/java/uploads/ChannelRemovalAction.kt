package uploads

import app.channel2.ChannelsRepository
import io.reactivex.rxjava3.functions.Action

/** Once the server has taken a member out of a channel, the local copy of the channel goes. */
class ChannelRemovalAction(private val repository: ChannelsRepository, private val channelId: String) : Action {
    override fun run() {
        repository.channelDaoWrapper.deleteChannel(channelId)
    }
}
