package app.channel3

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import app.channel.TextCallback
import bottombar.ChannelBottomBarPresenter
import com.quaranix.messenger.android.feature.channel.ChannelReadPutter
import com.quaranix.messenger.android.feature.channel.DraftManager
import com.quaranix.messenger.android.feature.channel.GroupChannelActivity
import com.quaranix.messenger.android.feature.channel.MessageContactAdapter
import com.quaranix.messenger.android.feature.channel.QuickToBottomVisualizer
import com.quaranix.messenger.android.feature.channel.SingleChannelActivity
import com.quaranix.messenger.android.io.persistence.data.ChannelType
import com.quaranix.messenger.android.ui.recyclerview.SmootherScrollingLinearLayoutManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

// The channel module's definitions that have no file of their own.

/** The app's current channel: none until one opens. */
object ChannelEntityFactory : (Scope, ParametersHolder) -> ChannelEntity {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChannelEntity = ChannelEntity.empty()
}

/** The channels known to the app. */
object ChannelStoreFactory : (Scope, ParametersHolder) -> ChannelStore {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChannelStore = ChannelStore(scope.get())
}

/** A group channel screen's channel type. */
object GroupChannelTypeProvider : (Scope, ParametersHolder) -> ChannelType {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChannelType = ChannelType.GROUP
}

/** The group channel screen, as its scope's owner. */
object GroupChannelLookup : (Scope, ParametersHolder) -> ChannelScope {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChannelScope = scope.get<GroupChannelActivity>()
}

/** The group channel's message list. */
object MessageContactAdapterFactory : (Scope, ParametersHolder) -> MessageContactAdapter {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MessageContactAdapter = MessageContactAdapter()
}

/** The group channel screen, as the lifecycle its parts follow. */
object ViewModelStoreFactory : (Scope, ParametersHolder) -> LifecycleOwner {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LifecycleOwner = scope.get<GroupChannelActivity>()
}

/** The group channel's text callback. */
object TextCallbackFactory : (Scope, ParametersHolder) -> TextCallback {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TextCallback = TextCallback { }
}

/** The group channel's id, from the intent that opened its screen. */
object ChannelIdFactory : (Scope, ParametersHolder) -> String {
    override fun invoke(scope: Scope, parameters: ParametersHolder): String = scope.get<GroupChannelActivity>().channelId
}

/** The group channel's state. */
object ChannelStateFactory : (Scope, ParametersHolder) -> ChannelStateHolder {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChannelStateHolder = ChannelStateHolder(scope.get(named("ChannelId")))
}

/** The spacing of the group channel's messages. */
object ChannelDecorationFactory : (Scope, ParametersHolder) -> ChannelDecoration {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChannelDecoration = groupChannelContextFactory(scope, parameters)
}

/** The group channel's jump to its newest message. */
object QuickToBottomVisualizerFactory : (Scope, ParametersHolder) -> QuickToBottomVisualizer {
    override fun invoke(scope: Scope, parameters: ParametersHolder): QuickToBottomVisualizer = QuickToBottomVisualizer(scope.get(named("MessagesLayoutManager")))
}

/** The group channel's messages. */
object ChannelMessagesFactory : (Scope, ParametersHolder) -> ChannelMessages {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChannelMessages = ChannelMessages(scope.get())
}

/** The group channel's unsent text. */
object ChannelDraftManagerFactory : (Scope, ParametersHolder) -> DraftManager {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DraftManager = DraftManager(scope.get<GroupChannelActivity>(), scope.get(named("ChannelId")), scope.get<GroupChannelActivity>().channelViewModel())
}

/** Where the group channel screen makes new channels. */
object ChannelCreatorFactory : (Scope, ParametersHolder) -> ChannelCreator {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChannelCreator = ChannelCreator(scope.get())
}

/** The group channel's bottom bar. */
object ChannelBottomBarFactory : (Scope, ParametersHolder) -> ChannelBottomBarPresenter {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChannelBottomBarPresenter = ChannelBottomBarPresenter(scope.get<GroupChannelActivity>().channelViewModel())
}

/** A single channel screen's channel type. */
object ChannelTypeFactory : (Scope, ParametersHolder) -> ChannelType {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChannelType = ChannelType.SINGLE
}

/** The single channel's message list. */
object SingleMessageContactAdapterFactory : (Scope, ParametersHolder) -> MessageContactAdapter {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MessageContactAdapter = MessageContactAdapter()
}

/** The single channel screen, as the lifecycle its parts follow. */
object SingleViewModelStoreFactory : (Scope, ParametersHolder) -> LifecycleOwner {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LifecycleOwner = scope.get<SingleChannelActivity>()
}

/** The single channel's text callback. */
object SingleTextCallbackFactory : (Scope, ParametersHolder) -> TextCallback {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TextCallback = TextCallback { }
}

/** The single channel's id, from the intent that opened its screen. */
object SingleChannelIdFactory : (Scope, ParametersHolder) -> String {
    override fun invoke(scope: Scope, parameters: ParametersHolder): String = scope.get<SingleChannelActivity>().channelId
}

/** The single channel's state. */
object SingleChannelStateFactory : (Scope, ParametersHolder) -> ChannelStateHolder {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChannelStateHolder = ChannelStateHolder(scope.get(named("ChannelId")))
}

/** The spacing of the single channel's messages. */
object ChannelViewFactory : (Scope, ParametersHolder) -> ChannelDecoration {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChannelDecoration = ChannelDecoration(scope.get<SingleChannelActivity>())
}

/** The single channel's message list layout. */
object SingleMessagesLayoutManagerFactory : (Scope, ParametersHolder) -> SmootherScrollingLinearLayoutManager {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SmootherScrollingLinearLayoutManager = SmootherLayoutManagerFactory(scope, parameters)
}

/** The single channel's attachment strip layout. */
object ChannelLinearLayoutFactory : (Scope, ParametersHolder) -> LinearLayoutManager {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LinearLayoutManager = LinearLayoutManagerFactory(scope, parameters)
}

/** The single channel screen's message layout. */
object SingleChannelLayoutFactory : (Scope, ParametersHolder) -> ChannelLayout {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChannelLayout = GroupChannelViewModel(scope.get(), scope.get<SingleChannelActivity>(), scope.get(), scope.get(), scope.get<SingleChannelActivity>())
}

/** The single channel's jump to its newest message. */
object SingleQuickToBottomVisualizerFactory : (Scope, ParametersHolder) -> QuickToBottomVisualizer {
    override fun invoke(scope: Scope, parameters: ParametersHolder): QuickToBottomVisualizer = QuickToBottomVisualizer(scope.get(named("MessagesLayoutManager")))
}

/** The single channel's messages. */
object SingleChannelMessagesFactory : (Scope, ParametersHolder) -> ChannelMessages {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChannelMessages = ChannelMessages(scope.get())
}

/** Marks the single channel read. */
object SingleChannelReadPutterFactory : (Scope, ParametersHolder) -> ChannelReadPutter {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChannelReadPutter = ChannelReadPutter(scope.get(named("ChannelId")), scope.get(), scope.get<SingleChannelActivity>(), scope.get())
}

/** Where the single channel screen makes new channels. */
object SingleChannelCreatorFactory : (Scope, ParametersHolder) -> ChannelCreator {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChannelCreator = ChannelCreator(scope.get())
}

/** The single channel's bottom bar. */
object SingleBottomBarFactory : (Scope, ParametersHolder) -> ChannelBottomBarPresenter {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChannelBottomBarPresenter = ChannelBottomBarPresenter(scope.get<SingleChannelActivity>().channelViewModel())
}
