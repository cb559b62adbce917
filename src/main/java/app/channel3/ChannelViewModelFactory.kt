package app.channel3

import com.quaranix.messenger.android.feature.channel.GroupChannelActivity

class ChannelViewModelFactory(private val scope: jk.b_2) : () -> Any {
    override fun invoke(): Any {
        // A fresh view model is built on every invoke. Nothing is cached here.
        val store = scope.c<GroupChannelActivity>(GroupChannelActivity::class, null, null).T()
        return wj.a_2(store, null)
    }
}
