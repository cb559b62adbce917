/*
 * Koin definitions for the channel screens' view model. ChannelViewModelFactory supplies the group
 * channel activity as the view model owner, and ChannelViewModelInitializer supplies the single
 * channel activity. Both definition objects build the model through channelViewModel, so the two
 * screens get identically wired instances.
 */
package app.channel3

import com.quaranix.messenger.android.feature.channel.GroupChannelActivity
import com.quaranix.messenger.android.feature.channel.SingleChannelActivity
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ChannelViewModelFactory(private val scope: Scope) : () -> ViewModelOwner {
    override fun invoke(): ViewModelOwner {
        val store = scope.get<GroupChannelActivity>(GroupChannelActivity::class, null, null).viewModelStore
        return ViewModelOwner(store, null)
    }

    /** The group channel's view model definition. */
    companion object : (Scope, ParametersHolder) -> ChannelViewModel {
        override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = channelViewModel(scope)
    }
}

/** The channel view model's definition: its nineteen parts from the screen's scope and the app's. */
private fun channelViewModel(scope: org.koin.core.scope.Scope): ChannelViewModel = with(scope) {
    // Fetched once, so the Rx dbScheduler and the paging fetch executor share the same executor.
    val dbExecutor = get<java.util.concurrent.Executor>(org.koin.core.qualifier.named("DbExecutor"))
    // Arguments are positional and must follow the constructor order. The "CacheDirectory" value
    // fills voiceRecordingFilePath, and the id generator, attachment wrapper and time renderer are
    // created new for each view model.
    ChannelViewModel(
        get(org.koin.core.qualifier.named("ChannelId")),
        get(org.koin.core.qualifier.named("CacheDirectory")),
        get(),
        get(org.koin.core.qualifier.named("MainScheduler")),
        io.reactivex.rxjava3.schedulers.Schedulers.from(dbExecutor),
        dbExecutor,
        get(),
        app.core.UniqueIdGenerator(),
        get(),
        get(),
        app.db.wrapper.AttachmentDaoWrapper(get()),
        app.time.TimeRenderer(),
        get(),
        get(),
        get(),
        get(),
        get<kotlinx.coroutines.CoroutineDispatcher>(org.koin.core.qualifier.named("DbDispatcher")),
        get(),
        get(),
    )
}

/** The single channel's view model definition. */
object SingleChannelViewModelFactory : (Scope, ParametersHolder) -> ChannelViewModel {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = channelViewModel(scope)
}

/** The single channel screen's view model owner: its view model store. */
class ChannelViewModelInitializer(private val scope: Scope) : () -> ViewModelOwner {
    override fun invoke(): ViewModelOwner = ViewModelOwner(scope.get<SingleChannelActivity>(SingleChannelActivity::class, null, null).viewModelStore, null)
}
