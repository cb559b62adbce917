package app.channel3

import app.attachments.dao.ContactDao
import app.data.ChannelContact
import com.quaranix.messenger.android.io.model.receive.ChannelResponse
import com.quaranix.messenger.android.io.persistence.data.ChannelType
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import org.koin.core.context.GlobalContext

/**
 * A channel to the name its screen shows: a single channel's other member's name, a group's own
 * name; the channel id while it has none.
 */
class ChannelNameMapper(private val viewModel: ChannelViewModel, private val kind: Int) : Function<ChannelContact, ObservableSource<String>> {
    override fun apply(channelContact: ChannelContact): ObservableSource<String> =
        Observable.fromCallable { nameOf(channelContact.channel, channelContact.contactId) }.subscribeOn(Schedulers.io())

    companion object {
        /** The channel's name as [contactId] sees it; reads the stored contacts, so not on the main thread. */
        fun nameOf(channel: ChannelResponse, contactId: String): String {
            val other = channel.memberIds.firstOrNull { it != contactId }
            if (channel.name != null || channel.type != ChannelType.SINGLE || other == null) return channel.name ?: channel.id
            return GlobalContext.get().get<ContactDao>().getContact(other)?.displayName ?: channel.id
        }
    }
}
