package app.channel3

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

/** A channel, known by its id. */
typealias ChannelEntity = app.model.ChannelEntity

/** The type whose Koin scope holds a channel screen's definitions. */
typealias ChannelScope = app.di2.ChannelScope

/** A channel screen that is told when its messages change. */
interface MessageUpdateListener

/** A channel screen that shows the unsent text in its composer. */
interface DraftView {
    fun composer(): com.quaranix.messenger.android.feature.channel.Composer
}

/** A channel screen that has the channel's view model. */
interface ChannelHost {
    fun channelViewModel(): ChannelViewModel
}

/** The parts of a channel screen's message layout. */
interface ChannelLayout

/** The channels known to the app, by the channel dao wrapper. */
class ChannelStore(@JvmField val channelDaoWrapper: app.data.ChannelDaoWrapper)

/** The state of the channel a screen shows: its id. */
class ChannelStateHolder(@JvmField val channelId: String)

/** The spacing between a channel's messages. */
class ChannelDecoration(context: Context) : RecyclerView.ItemDecoration()

/** The messages of the channel a screen shows, from its view model. */
class ChannelMessages(@JvmField val channelViewModel: ChannelViewModel) {
    val messages get() = channelViewModel.messages
}

/** Where a channel screen makes new channels from: its channels repository. */
class ChannelCreator(@JvmField val channelsRepository: app.channel2.ChannelsRepository)

/**
 * The channels' read marks: kept with the channels (a mark makes the channel's earlier messages read)
 * and on the server, up to the channel's latest message (ChainedFunction kinds 0 and 1).
 */
class ReadStateStore(
    private val channelDaoWrapper: app.data.ChannelDaoWrapper,
    private val messages: app.data.MessageDaoWrapper,
    private val repository: app.channel2.ChannelsRepository,
) {
    @Suppress("UNCHECKED_CAST")
    fun markRead(channelId: String, contactId: String): io.reactivex.rxjava3.disposables.Disposable {
        channelDaoWrapper.markRead(channelId, contactId, System.currentTimeMillis())
        return io.reactivex.rxjava3.core.Single.fromCallable { app.model.ChannelReadRequest(channelId, messages.messageDao.getLatestByChannel(channelId)?.id.orEmpty()) }
            .flatMap(ChainedFunction(ChannelReadHandler(repository)) as io.reactivex.rxjava3.functions.Function<app.model.ChannelReadRequest, io.reactivex.rxjava3.core.Single<app.model.ChannelReadRequest>>)
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .onErrorReturnItem(app.model.ChannelReadRequest.EMPTY)
            .subscribe()
    }
}

/** The group channel screen's message layout: its images, previews and uploads, for its owner. */
class GroupChannelViewModel(
    @JvmField val imageLoader: u6.ImageLoader,
    @JvmField val listener: MessageUpdateListener,
    @JvmField val previewManager: e6.PreviewManager,
    @JvmField val fileUploader: e6.FileUploader,
    @JvmField val owner: LifecycleOwner,
) : ChannelLayout
