package app.channel2

import com.quaranix.messenger.android.io.model.receive.ChannelResponse
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

/** The channels a share can go to: mode 1 reads a page of them from the server, mode 2 keeps those the user is in. */
class ContactsFunction(private val repository: ChannelsRepository, private val mode: Int) : Function<Any, Any> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): Any = when (mode) {
        1 -> repository.channelsPage(value as Int).toObservable()
        else -> (value as List<ChannelResponse>).filter { repository.userId in it.memberIds }
    }
}

/** Stores each page of channels read for a share. */
class ContactsLambdaF(private val repository: ChannelsRepository, private val mode: Int) : Consumer<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any) {
        repository.saveChannels(value as List<ChannelResponse>)
    }
}
