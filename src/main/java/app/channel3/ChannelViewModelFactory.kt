package app.channel3

import com.quaranix.messenger.android.feature.channel.GroupChannelActivity
import com.quaranix.messenger.android.feature.channel.SingleChannelActivity

class ChannelViewModelFactory(private val scope: jk.b_2) : () -> Any {
    override fun invoke(): Any {
        // A fresh view model is built on every invoke. Nothing is cached here.
        val store = scope.c<GroupChannelActivity>(GroupChannelActivity::class, null, null).T()
        return wj.a_2(store, null)
    }

    /** The group channel's view model definition. */
    companion object : (jk.b_2, gk.a_2) -> ChannelViewModel {
        override fun invoke(scope: jk.b_2, parametersHolder: gk.a_2) = channelViewModel(scope)
    }
}

/** The channel view model's definition: its nineteen parts from the screen's scope and the app's. */
private fun channelViewModel(scope: org.koin.core.scope.Scope): ChannelViewModel = with(scope) {
    val dbExecutor = get<java.util.concurrent.Executor>(org.koin.core.qualifier.named("DbExecutor"))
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
object SingleChannelViewModelFactory : (jk.b_2, gk.a_2) -> ChannelViewModel {
    override fun invoke(scope: jk.b_2, parametersHolder: gk.a_2) = channelViewModel(scope)
}

/** The single channel screen's view model owner: its view model store. */
class ChannelViewModelInitializer(private val scope: jk.b_2) : () -> Any {
    override fun invoke(): Any = wj.a_2(scope.c<SingleChannelActivity>(SingleChannelActivity::class, null, null).viewModelStore, null)
}
