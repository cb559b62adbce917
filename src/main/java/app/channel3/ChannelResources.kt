package app.channel3

import app.db.entity.Channel
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Supplier

/** The resource a channel is read under: the subscriptions of that read. */
class ChannelResourceSupplier(private val viewModel: ChannelViewModel, private val kind: Int) : Supplier<CompositeDisposable> {
    override fun get() = CompositeDisposable()
}

/** The channel as the contact sees it, once. */
class ChannelSingleSource(
    private val viewModel: ChannelViewModel, private val channelId: String, private val contactId: String, private val kind: Int,
) : Function<CompositeDisposable, SingleSource<Channel>> {
    override fun apply(resource: CompositeDisposable): SingleSource<Channel> =
        viewModel.channelDaoWrapper.channelContactDao.observeChannelContact(channelId, contactId).firstOrError()
            .doOnSubscribe { resource.add(it) }.map { it.channel }
}

/** Ends the read's subscriptions. */
class ChannelResourceDisposer(private val viewModel: ChannelViewModel, private val kind: Int) : Consumer<CompositeDisposable> {
    override fun accept(resource: CompositeDisposable) = resource.dispose()
}
