package app.channel3

import app.data.ChannelContact
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/** A channel to the name its screen shows: its own name, or the channel id while it has none. */
class ChannelNameMapper(private val viewModel: ChannelViewModel, private val kind: Int) : Function<ChannelContact, ObservableSource<String>> {
    override fun apply(channelContact: ChannelContact): ObservableSource<String> =
        Observable.just(channelContact.channel.name ?: channelContact.channel.id)
}
